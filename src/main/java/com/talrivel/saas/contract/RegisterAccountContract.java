/*
 * Contract for registration. registerAccountId sends mobile, code and password, with showLoading
 * as an extra flag. The View's error method takes only a message, while VerificationCodeSuccess
 * takes the whole PublicEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

/**
 * 注册(设置密码)契约类：showDataSuccess 收到注册结果
 */
public interface RegisterAccountContract {
    interface View extends BaseViewI<PublicEntity> {
        // 注册失败
        void VerificationCodeError(String errorMsg);

        void VerificationCodeSuccess(PublicEntity data);
    }

    interface Presenter {
        void registerAccountId(String mobile, String code, String password, boolean showLoading);
    }
}
