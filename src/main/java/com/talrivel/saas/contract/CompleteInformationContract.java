/*
 * Completes a profile in two presenter steps: first a code is requested for the mobile number,
 * then it is submitted with the session id and agreement flag.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface CompleteInformationContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        // 获取验证码
        void getVerificationCode(String mobile);

        // 完善资料
        void completeInformation(String mobileCode, String sessionId, String mobile, boolean agreed);
    }
}
