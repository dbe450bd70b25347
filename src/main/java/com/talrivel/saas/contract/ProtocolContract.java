/*
 * Contract with two argument-free requests, one for the user agreement text and one for the
 * privacy text. The View adds no methods to BaseViewI and is typed to ProtocolEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ProtocolEntity;

/**
 * 用户协议/隐私政策契约类
 */
public interface ProtocolContract {
    interface View extends BaseViewI<ProtocolEntity> {
    }

    interface Presenter {
        // 用户协议
        void getProtocol();

        // 隐私政策
        void getPrivacy();
    }
}
