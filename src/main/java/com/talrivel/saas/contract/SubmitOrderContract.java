/*
 * Contract for the order flow. There are six Presenter requests, all taking Strings, and six View
 * methods that each receive one result entity: price refresh, created order, order to pay again,
 * payment success, pay types and pay result. shopData goes to getOrderData, getCommodityPrice,
 * createAppOrder and gotoPay. activityId and couponCode go to both the price request and the
 * create request, so each pair should get the same values.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;

/**
 * 提交订单契约类：提交订单(SubmitOrderActivity)与充值(RechargeActivity)共用
 */
public interface SubmitOrderContract {
    interface View extends BaseViewI<SubmitOrderEntity> {
        // 刷新价格
        void showRefreshPriceData(RefreshPriceEntity entity);

        // 创建订单结果
        void showCreatOrderData(CreatOrderEntity entity);

        // 重新支付的订单信息
        void showPayAgain(PayAgainEnity entity);

        // 支付成功
        void showPaySuccess(PaySuccessEntity entity);

        // 可用支付方式
        void showPayType(QueryPayTypeEntity entity);

        // 去支付的结果
        void showPayResult(GoToPayEntity entity);
    }

    /**
     * gotoPay takes the same first three arguments as SureOrderContract.gotoPay. Its last two are
     * named shopType and realPayType there instead of orderType and payType.
     */
    interface Presenter {
        // 获取订单数据
        void getOrderData(String shopData);

        // 获取商品价格
        void getCommodityPrice(String shopData, String activityId, String couponCode);

        // 创建订单
        void createAppOrder(String payType, String shopData, String activityId, String couponCode);

        // 查询订单信息(再次支付)
        void queryOrderData(String orderNo);

        // 查询支付方式
        void queryPayTypeList();

        // 去支付
        void gotoPay(String shopData, String shareKey, String orderNo, String shopType, String realPayType);
    }
}
