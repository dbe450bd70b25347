/*
 * Defines the sign-up exchange: the presenter's sendVerCode takes a mobile number, and the view's
 * verCodeSend receives a success flag, a message and the number back.
 */
package com.talrivel.saas.v2.login.signup;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;

public interface SignUpContract {
    interface View extends BaseViewI<LoginByCodeEntity> {

        /**
         * In SignUpPresenter, mobile is non-null only when isSuccess is true.
         */
        void verCodeSend(boolean isSuccess, String msg, String mobile);
    }

    interface Presenter {

        void sendVerCode(String mobile);
    }
}
