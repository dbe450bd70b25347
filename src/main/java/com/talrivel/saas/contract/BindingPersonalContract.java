/*
 * Covers binding and verifying a phone number or email and setting a login password. The send
 * methods request a code, the check methods verify the current contact, and the binding methods
 * attach a new contact. When replacing a contact, the binding call also takes the old contact's
 * code. bindingPhoneNum differs from the rest in taking a session id. Each result reaches the view
 * through its own callback.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface BindingPersonalContract {
    interface View extends BaseViewI<PublicEntity> {
        // 需要设置登录密码
        void setLoginPwd();

        // 登录密码设置成功
        void setPerfectPwdSuccess(String msg);

        // 手机验证码已发送
        void sendCodeNum(PublicEntity entity);

        // 邮箱验证码已发送
        void sendEmailCodeNum(String msg);

        // 绑定/校验成功：状态（如 "SUBJECT"）或提示语
        void applyResult(String msg);
    }

    interface Presenter {
        void sendMobileCode(String mobile, String status);

        void sendEmailCode(String email, String status);

        // 首次登录绑定手机号
        void bindingPhoneNum(String sessionId, String mobileCode, String mobile);

        // 校验原手机号
        void checkBindingPhoneNum(String mobile, String mobileCode, String status);

        // 绑定新手机号，oldCode 为原手机号的验证码（绑定时为 null）
        void bindingPhoneNumNew(String mobile, String code, String oldCode);

        // 绑定新邮箱，oldCode 为原邮箱的验证码（绑定时为 null）
        void bindingEmailNum(String email, String code, String oldCode);

        // 校验原邮箱
        void checkBindingEmailNum(String email, String emailCode);

        // 设置登录密码
        void setPerfectPwd(String password, String confirmPassword);
    }
}
