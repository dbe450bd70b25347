/*
 * Binding the account takes one signed request. The user id from preferences and the three given
 * fields fill the shared ParameterUtils map, the map is signed, and the same values go out as
 * arguments, with the reply handled on the main thread. No loading or content view is set here, so
 * the screen keeps whatever state it already shows.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.WeChatBindingContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定结算账户P层：sends the logged-in user's settlement account (mobile, type, account) to the
 * backend; a successful answer is the view's applyResult, a refusal or error its showDataError.
 */
public class WeChatBindingPresenter extends BasePresenter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {

    /**
     * Read only to fetch the stored user id.
     */
    private final Context mContext;

    public WeChatBindingPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void saveOrUpdateAccount(String mobile, String accountType, String account) {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("accountType", accountType);
        ParameterUtils.putParams("account", account);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi()
                .saveOrUpdateAccount("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                        userId, mobile, accountType, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only the success flag decides the outcome; applyResult gets no data from the
                    // reply.
                    if (entity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error reaches the view with its raw message, while the log line
                    // carries a fixed prefix.
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "绑定结算账户异常：" + throwable.getMessage());
                }));
    }
}
