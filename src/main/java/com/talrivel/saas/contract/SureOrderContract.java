/*
 * Contract for paying an order. gotoPay takes shop data, share key, order number, order type and
 * pay type. The View is typed to PaySuccessEntity and also receives a GoToPayEntity through
 * showPayResult.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PaySuccessEntity;

/**
 * 确认订单(去支付)契约类
 */
public interface SureOrderContract {
    interface View extends BaseViewI<PaySuccessEntity> {
        // 支付信息
        void showPayResult(GoToPayEntity entity);
    }

    interface Presenter {
        void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType);
    }
}
