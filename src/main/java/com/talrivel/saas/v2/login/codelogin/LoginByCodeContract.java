/*
 * Declares the two sides of the code-login screen: the presenter sends the requests (login ways,
 * third-party login, phone code) and the view receives each result as flags or a success flag with
 * a message.
 */
package com.talrivel.saas.v2.login.codelogin;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;
import com.talrivel.saas.entity.PublicEntity;

public interface LoginByCodeContract {
    interface View extends BaseViewI<LoginByCodeEntity> {
        void setLoginWays(boolean QQ, boolean wechat);

        void thirdPartyLogin(boolean success, String msg, String type, PublicEntity entity);

        void codeMobileSend(boolean result, String msg, String mobile);
    }

    interface Presenter {

        void getLoginWays();

        void loginByThirdParty(String type);

        void sendMobileCode(String mobile);
    }
}
