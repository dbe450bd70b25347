/*
 * Pairs the find-password screen with its presenter: the presenter sends a code for a mobile, and
 * the view learns the outcome, message and mobile through verCodeSend.
 */
package com.talrivel.saas.v2.login.findpwd;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;

public interface FindPwdContract {

    interface View extends BaseViewI<LoginByCodeEntity>{

        void verCodeSend(boolean success,String message,String mobile);
    }

    interface Presenter{

        void sendVerCode(String mobile);

    }
}
