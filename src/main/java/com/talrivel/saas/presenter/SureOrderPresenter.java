/*
 * Requests payment data for an order. gotoPay shows the loading view, reads the user id from
 * preferences, fills the shared ParameterUtils map with the order fields, signs it and passes the
 * same values to SubmitOrderModel. The content view is restored in every outcome; success goes to
 * showPayResult, and a refusal or error goes to showDataError.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SureOrderContract;
import com.talrivel.saas.model.SubmitOrderModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 确认订单P层：去支付，与提交订单的 gotoPay 相同
 */
public class SureOrderPresenter extends BasePresenter<SureOrderContract.View> implements SureOrderContract.Presenter {

    private final Context mContext;
    /**
     * No schedulers are set in this class, so the callbacks run on the threads of the Observable
     * the model returns.
     */
    private final SubmitOrderModel submitOrderModel;

    public SureOrderPresenter(Context context) {
        this.mContext = context;
        this.submitOrderModel = new SubmitOrderModel();
    }

    /**
     * orderType and payType go out under those names; payFormClient is always "ANDROID".
     */
    @Override
    public void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType) {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("shopData", shopData);
        // A null shareKey is left out of the signed map but still passed, as null, to the model.
        if (shareKey != null) {
            ParameterUtils.putParams("shareKey", shareKey);
        }
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("payFormClient", "ANDROID");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.gotoPay("YOUR_PRIVATE_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, shopData, shareKey, orderNo, orderType, payType, "ANDROID")
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showPayResult(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // Thrown errors get a prefix in the view, while refused replies show the
                    // server's message as is.
                    mView.showDataError("获取支付信息异常:" + throwable.getMessage());
                    Log.e("demoError", "获取支付信息异常:" + throwable.getMessage());
                }));
    }
}
