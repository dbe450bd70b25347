/*
 * Backs real-name verification: getUserInfo returns the current status through showUserInfo, and
 * checkVertifyResult submits an ID number together with a real name.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface CertificateContract {
    interface View extends BaseViewI<PublicEntity> {
        // 用户信息（实名状态）
        void showUserInfo(PublicEntity entity);
    }

    interface Presenter {
        void getUserInfo();

        // 实名认证
        void checkVertifyResult(String certNo, String realName);
    }
}
