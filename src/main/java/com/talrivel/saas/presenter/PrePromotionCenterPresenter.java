/*
 * Backs the promoter application screen with two direct API calls. getAgentUserCount fetches a
 * count to show, and openAgentUser submits the application for the stored user id. Both show the
 * loading view and return to the content view on every outcome before reporting. A successful
 * application goes to applyResult, which takes no data.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.PrePromotionCenterContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 申请推广员P层。
 */
public class PrePromotionCenterPresenter extends BasePresenter<PrePromotionCenterContract.View> implements PrePromotionCenterContract.Presenter {

    /**
     * Needed only to read the stored user id in openAgentUser.
     */
    private final Context mContext;

    public PrePromotionCenterPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getAgentUserCount() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // This request carries no user id, unlike openAgentUser.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi()
                .getAgentUserCount("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The content view returns before either branch, so a failure appears as a
                    // data error rather than a retry screen.
                    mView.showContentView();
                    // Only isSuccess is checked; the whole entity goes to the view without a check
                    // on its payload.
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取推广员人数异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void openAgentUser() {
        mView.showLoadingView();
        // The stored id in decimal is both signed under userId and passed as the argument.
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi()
                .openAgentUser("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // The view learns only that the application succeeded; no data from the
                        // reply is passed on.
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // A thrown error is shown like a failed reply, plus a log line.
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "申请推广员异常：" + throwable.getMessage());
                }));
    }
}
