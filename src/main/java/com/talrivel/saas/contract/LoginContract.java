/*
 * Contract for account and third-party login. ThirdPartySign fetches which third-party logins are
 * switched on, for thridPartySign. login sends account and password, with onLoginSuccess or
 * onLoginFailure as outcomes. loginWith ends in onLoginWithSuccess or onLoginWithFailure, and
 * onLoginBindingUser covers accounts that still need details. Every outcome carries a PublicEntity
 * except thridPartySign and loginWithCallback.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.PublicEntity;

public interface LoginContract {
    interface View extends BaseViewI<PublicEntity> {
        // 第三方授权结束（成功、失败或取消）
        void loginWithCallback();

        // 第三方登录开关
        void thridPartySign(JudgeThirdPartySignEntity entity);

        // 账号密码登录
        void onLoginSuccess(PublicEntity entity);

        void onLoginFailure(PublicEntity entity);

        // 登录后需要完善资料
        void onLoginBindingUser(PublicEntity entity);

        // 第三方登录，type 为平台名
        void onLoginWithSuccess(PublicEntity entity, String type);

        void onLoginWithFailure(PublicEntity entity);
    }

    interface Presenter {
        void ThirdPartySign();

        void login(String account, String password);

        // 第三方登录，platformName 为 ShareSDK 平台名
        void loginWith(String platformName);

        // 绑定手机号后重试第三方登录
        void tryLoginBinding();
    }
}
