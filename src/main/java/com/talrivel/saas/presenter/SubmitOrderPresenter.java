/*
 * Drives the order-submission screen: it loads order data, recalculates prices, creates an order,
 * re-queries an existing order, lists pay types and starts payment, each as one signed server call
 * through SubmitOrderModel. Every method first rebuilds the shared static parameter set in
 * ParameterUtils, signs that map, and sends the signature with the timestamp read back from it.
 * The reset, puts and sign steps must therefore run in that order on each call. Results go to the
 * attached view, and the user id captured at construction is reused by every call that sends one.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SubmitOrderContract;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.model.SubmitOrderModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter{
    private final SubmitOrderModel submitOrderModel;
    /**
     * Holds the saved long id as a decimal string. It is read once, so a later change to the saved
     * id is not seen by an existing presenter.
     */
    private final String userId;
    private final Context mContext;

    public SubmitOrderPresenter(Context context) {
        this.mContext=context;
        submitOrderModel=new SubmitOrderModel();
        userId=String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
    }

    @Override
    public void getOrderData(String shopData) {
        // Example: shopData naming both ACCOUNT and COMMON gives COMMON, naming only ACCOUNT gives
        // ACCOUNT, and naming neither also falls back to COMMON. The test is a plain substring
        // match, so any text containing those words counts.
        String orderType;
        // ACCOUNT only when the data names ACCOUNT and not COMMON
        if ((!shopData.contains("COMMON")) && (shopData.contains("ACCOUNT"))){
            orderType="ACCOUNT";
        }else{
            orderType="COMMON";
        }
        // Clears values left in the shared parameter set by the previous request. Without this,
        // fields such as payType or couponCode from an earlier call would enter this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("orderType",orderType);
        ParameterUtils.putParams("shopData",shopData);
        // The fixed type value 1 is signed here and passed again as the same literal to the model
        // below, so the signed set matches the request fields.
        ParameterUtils.putParams("type","1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp sent is taken from the same map that was signed, so it is the value the
        // signature covers.
        addSubscription(submitOrderModel.getOrderData("YOUR_PRIVATE_KEY",ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, orderType,shopData,"1").subscribe(new Consumer<SubmitOrderEntity>() {
            @Override
            public void accept(SubmitOrderEntity submitOrderEntity) throws Exception {
                // A reply that is not successful only reports its message. Unlike the success
                // path, it does not switch to the content view.
                if (submitOrderEntity.isSuccess()){
                    mView.showDataSuccess(submitOrderEntity);
                    mView.showContentView();
                }else{
                    mView.showDataError(submitOrderEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A transport or parsing failure shows a generic message and the retry view,
                // because the screen has no order data to show.
                Log.e("zqerror", "获取订单数据异常:" + throwable.getMessage());
                mView.showDataError("服务器开小差了~~~");
                mView.showRetryView();
            }
        }));
    }

    @Override
    public void getCommodityPrice(String shopData, String activityId, String couponCode) {
        String orderType;
        if ((!shopData.contains("COMMON")) && (shopData.contains("ACCOUNT"))){
            orderType="ACCOUNT";
        }else {
            orderType="COMMON";
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("orderType",orderType);
        ParameterUtils.putParams("shopData",shopData);
        // activityId and couponCode join the signature only when non-null, yet both are handed to
        // the model either way.
        if (activityId!=null){
            ParameterUtils.putParams("activityId",activityId);
        }
        if (couponCode!=null){
            ParameterUtils.putParams("couponCode",couponCode);
        }
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.getCommodityPrice("YOUR_PRIVATE_KEY",ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),userId,orderType,shopData,activityId,couponCode).subscribe(entity -> {
            if (entity.isSuccess()){
                mView.showRefreshPriceData(entity);
                mView.showContentView();
            }else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            // Unlike getOrderData, a failure here returns to the content view, so the order
            // already on screen stays visible.
            mView.showDataError("获取页面价格异常:"+throwable.getMessage());
            Log.e("zqerror","获取页面价格异常:"+throwable.getMessage());
            mView.showContentView();
        }));
    }

    @Override
    public void createAppOrder(String payType, String shopData, String activityId, String couponCode) {
        // The loading view set here is cleared in every outcome, because both callbacks call
        // showContentView.
        mView.showLoadingView();
        String orderType;
        if ((!shopData.contains("COMMON")) && (shopData.contains("ACCOUNT"))){
            orderType="ACCOUNT";
        }else {
            orderType="COMMON";
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("orderType",orderType);
        ParameterUtils.putParams("shopData",shopData);
        // Signs the same fields as getCommodityPrice, plus payType.
        ParameterUtils.putParams("payType",payType);
        if (activityId!=null){
            ParameterUtils.putParams("activityId",activityId);
        }
        if (couponCode!=null){
            ParameterUtils.putParams("couponCode",couponCode);
        }

        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.createAppOrder("YOUR_PRIVATE_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),userId,payType,orderType,shopData,activityId,couponCode,"1").subscribe(new Consumer<CreatOrderEntity>() {
            @Override
            public void accept(CreatOrderEntity entity) throws Exception {
                // The content view is restored before branching, so a rejected order also leaves
                // the loading state.
                mView.showContentView();
                if (entity.isSuccess()){
                    mView.showCreatOrderData(entity);
                }else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("提交订单异常:"+throwable.getMessage());
                Log.e("zqerror","提交订单异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
    @Override
    public void queryOrderData(String orderNo) {
        ParameterUtils.resetParams();
        // The order number is signed under the key orderId and is also passed to the model as its
        // own argument.
        ParameterUtils.putParams("orderId",orderNo);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.queryOrderData("YOUR_PRIVATE_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),orderNo).subscribe(new Consumer<PayAgainEnity>() {
            @Override
            public void accept(PayAgainEnity enity) throws Exception {
                if (enity.isSuccess()){
                    mView.showPayAgain(enity);
                    mView.showContentView();
                }else{
                    mView.showDataError(enity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("查询订单信息异常:"+throwable.getMessage());
                Log.e("zqerror","查询订单信息异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void queryPayTypeList() {
        ParameterUtils.resetParams();
        // With no business fields, the signature covers only what noParams and getParamsMap place
        // in the map.
        ParameterUtils.noParams();
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.queryPayTypeList("YOUR_PRIVATE_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<QueryPayTypeEntity>() {
            @Override
            public void accept(QueryPayTypeEntity entity) throws Exception {
                mView.showContentView();
                if (entity.isSuccess()){
                    mView.showPayType(entity);
                }else{
                    // A rejected reply shows the fixed Constant.ONLY_ACCOUNT message instead of
                    // the server's message.
                    mView.showDataError(Constant.ONLY_ACCOUNT);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("获取支付类型异常:"+throwable.getMessage());
                Log.e("zqerror","获取支付类型异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void gotoPay(String shopData, String shareKey, String orderNo, String shopType, String realPayType) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("shopData",shopData);
        // shareKey is signed only when non-null, but it is always passed to the model.
        if (shareKey!=null){
            ParameterUtils.putParams("shareKey",shareKey);
        }
        ParameterUtils.putParams("orderNo",orderNo);
        // The caller's shopType is sent as orderType; unlike the other methods, it is not derived
        // from shopData.
        ParameterUtils.putParams("orderType",shopType);
        ParameterUtils.putParams("payType",realPayType);
        // The client marker ANDROID is signed here and passed to the model as the same literal.
        ParameterUtils.putParams("payFormClient","ANDROID");
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.gotoPay("YOUR_PRIVATE_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),userId,shopData,shareKey,orderNo,shopType,realPayType,"ANDROID").subscribe(new Consumer<GoToPayEntity>() {
            @Override
            public void accept(GoToPayEntity entity) throws Exception {
                if (entity.isSuccess()){
                    mView.showPayResult(entity);
                    mView.showContentView();
                }else{
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("获取支付信息异常:"+throwable.getMessage());
                Log.e("zqerror","获取支付信息异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
