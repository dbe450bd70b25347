/*
 * Forwards the order page's requests to the DemoApi method of the same name and returns each
 * Observable, subscribed on the io scheduler and observed on the Android main thread. Every method
 * takes a ready key, sign and timestamp, so the caller must sign exactly the fields that method
 * passes on. No arguments are checked or changed here.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Order page requests: order data, price, creating an order, re-querying it, pay types and payment.
 */
public class SubmitOrderModel {

    /**
     * 获取订单数据
     */
    public Observable<SubmitOrderEntity> getOrderData(String key, String sign, String timestamp, String userId, String orderType,
                                                      String shopData, String type) {
        // shopData, orderType and type are strings in whatever form the caller built them; nothing
        // here parses or validates them.
        return RetrofitUtil.getDemoApi()
                .getOrderData(key, sign, timestamp, userId, orderType, shopData, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商品价格
     */
    public Observable<RefreshPriceEntity> getCommodityPrice(String key, String sign, String timestamp, String userId, String orderType,
                                                            String shopData, String activityId, String couponCode) {
        // Sends the same order fields as getOrderData without type, plus activityId and
        // couponCode, which are forwarded as given, null included.
        return RetrofitUtil.getDemoApi()
                .getCommodityPrice(key, sign, timestamp, userId, orderType, shopData, activityId, couponCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建订单
     */
    public Observable<CreatOrderEntity> createAppOrder(String key, String sign, String timestamp, String userId, String payType,
                                                       String orderType, String shopData, String activityId, String couponCode, String type) {
        // type is not signed and the API has no field for it, so it is not sent.
        return RetrofitUtil.getDemoApi()
                .createAppOrder(key, sign, timestamp, userId, payType, orderType, shopData, activityId, couponCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询订单信息
     */
    public Observable<PayAgainEnity> queryOrderData(String key, String sign, String timestamp, String orderId) {
        // Only the order id is sent with the signature fields; no user id is passed.
        return RetrofitUtil.getDemoApi()
                .queryOrderData(key, sign, timestamp, orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取支付类型
     */
    public Observable<QueryPayTypeEntity> queryPayTypeList(String key, String sign, String timestamp) {
        // Takes no business parameters; only key, sign and timestamp are sent.
        return RetrofitUtil.getDemoApi()
                .queryPayTypeList(key, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 去支付
     */
    public Observable<GoToPayEntity> gotoPay(String key, String sign, String timestamp, String userId, String shopData, String shareKey,
                                             String orderNo, String orderType, String payType, String payFormClient) {
        // All ten arguments go out in their declared order, and every one is a String, so swapping
        // two at a call site still compiles but sends the wrong fields.
        return RetrofitUtil.getDemoApi()
                .gotoPay(key, sign, timestamp, userId, shopData, shareKey, orderNo, orderType, payType, payFormClient)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
