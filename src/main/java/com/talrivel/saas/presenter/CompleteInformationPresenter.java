/*
 * Handles the complete-information screen: one method requests a phone verification code, the
 * other binds that phone to the pending login's account. Each checks its inputs and returns early
 * with a prompt if one is missing, then shows the loading view. It builds a signed parameter set
 * through the shared static ParameterUtils (reset, put the fields, read the map once for sign and
 * timestamp) and posts to DemoApi. Replies arrive on the main thread, where showContentView runs
 * first, followed by either the success callback or showDataError.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CompleteInformationContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 完善资料：登录后为没有手机号的账号绑定手机号。No model exists for these calls, so the presenter
 * posts to DemoApi itself.
 */
public class CompleteInformationPresenter extends BasePresenter<CompleteInformationContract.View> implements CompleteInformationContract.Presenter {

    /**
     * The context is accepted but not kept; nothing in this presenter reads preferences.
     */
    public CompleteInformationPresenter(Context context) {
    }

    /**
     * Sends the code of the "complete information" kind. On success the view toasts the message and
     * starts its countdown.
     */
    @Override
    public void getVerificationCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        // The code kind is fixed to Constant.COMPLETEINFORCODE and is both signed and sent, so
        // this method cannot request any other kind.
        ParameterUtils.putParams("status", Constant.COMPLETEINFORCODE);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().sendMobileCode("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), mobile, Constant.COMPLETEINFORCODE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // throwable.getMessage() can be null, in which case the shown text ends in
                    // "null".
                    mView.showDataError("获取验证码异常:" + throwable.getMessage());
                    Log.e("demoError", "获取验证码异常：" + throwable.getMessage());
                }));
    }

    /**
     * Binds the phone to the account of the pending login (its session id). On success the view
     * moves on to choosing subjects.
     */
    @Override
    public void completeInformation(String mobileCode, String sessionId, String mobile, boolean agreed) {
        // The checks run mobile, then code, then agreement, so only the first missing item is
        // reported, and nothing is sent until all three pass.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("请输入验证码");
            return;
        }
        if (!agreed) {
            mView.showDataError("请同意《用户服务协议》");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // sessionId comes from the caller rather than from preferences and is not validated; it is
        // signed and sent as given.
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("mobileCode", mobileCode);
        ParameterUtils.putParams("mobile", mobile);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().completeInformation("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), sessionId, mobileCode, mobile)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // applyResult takes no argument, so nothing from the reply's content is
                        // passed on.
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("完善资料异常:" + throwable.getMessage());
                    Log.e("demoError", "完善资料异常：" + throwable.getMessage());
                }));
    }
}
