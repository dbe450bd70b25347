/*
 * Loads one of two legal texts, the user agreement or the privacy policy, for the same view. Each
 * public method shows the loading view, rebuilds the shared ParameterUtils map with no business
 * fields, signs it and hands the request to show. show runs the request on an io thread and
 * handles the reply on the main thread.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ProtocolContract;
import com.talrivel.saas.entity.ProtocolEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户协议/隐私政策P层：两者都把富文本交给 showDataSuccess
 */
public class ProtocolPresenter extends BasePresenter<ProtocolContract.View> implements ProtocolContract.Presenter {

    @Override
    public void getProtocol() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        // The signature and the timestamp both come from this one map, so the timestamp sent is
        // the one that was signed.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        show(RetrofitUtil.getDemoApi().getProtocol("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP)),
                "获取用户协议异常：");
    }

    @Override
    public void getPrivacy() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        show(RetrofitUtil.getDemoApi().getPrivacy("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP)),
                "获取隐私政策异常：");
    }

    /**
     * Failures show the retry view; the screen's retry asks for the same document again.
     */
    private void show(Observable<ProtocolEntity> request, String errorLog) {
        addSubscription(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A reply that arrives but reports failure ends on the same retry view as a
                    // thrown error, except that nothing is logged.
                    if (entity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showRetryView();
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error shows its raw message in the view, while the log line adds
                    // the prefix the caller passed in.
                    mView.showRetryView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", errorLog + throwable.getMessage());
                }));
    }
}
