/*
 * Contract for the password screen: the presenter offers a code-based reset and an old-password
 * change. The view gets a separate callback for each, carrying a success flag and a message.
 */
package com.talrivel.saas.v2.login.findpwd;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;

public interface ResetPwdContract {

    interface View extends BaseViewI<LoginByCodeEntity>{

        void passwordReset(boolean success,String message);

        void passwordUpdate(boolean success,String message);
    }

    interface Presenter{
        void resetPassword(String mobile,String code,String newPassword,String confirmPwd);
        void updatePassword(String oldPwd,String newPwd,String confirmPwd);
    }
}
