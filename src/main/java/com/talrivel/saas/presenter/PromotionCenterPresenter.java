/*
 * Loads the promotion center's summary and its pages of promotable courses through direct API
 * calls. The caller supplies the user id and page number as strings. Neither method shows a
 * loading view, and both return to the content view on every outcome. Summary failures go to
 * showDataError and page failures go to setExtensionError, so the view can handle a bad page apart
 * from a bad summary.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.PromotionCenterContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 推广中心P层：概要数据与可推广课程分页
 */
public class PromotionCenterPresenter extends BasePresenter<PromotionCenterContract.View> implements PromotionCenterContract.Presenter {

    /**
     * The context is not kept.
     */
    public PromotionCenterPresenter(Context context) {
    }

    @Override
    public void getPopularizeMainData(String userId) {
        ParameterUtils.resetParams();
        // The caller's userId string is signed as given and also passed as the argument.
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi()
                .popularizeMain("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The content view is restored before either branch.
                    mView.showContentView();
                    // The view reads the entity and its agent income, so both must be present.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getAgentIncome() != null) {
                        mView.setPopularizeMainData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取推广中心数据异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void extension(String userId, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // currentPage is signed and sent exactly as given, with no check, so the caller chooses
        // the page numbering.
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi()
                .extension("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // A null list skips setExtension but still reaches applyResult below; an
                        // empty list goes to both.
                        if (entity.getEntity().getList() != null) {
                            mView.setExtension(entity);
                        }
                        // The reply has no page count, so an empty page means there are no more.
                        if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                            mView.applyResult();
                        }
                    } else {
                        // A failed reply, including one with no payload, goes to the page error
                        // rather than showDataError.
                        mView.setExtensionError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // A thrown error takes the same page-error path as a failed reply.
                    mView.setExtensionError(throwable.getMessage());
                    Log.e("demoError", "获取推广课程异常：" + throwable.getMessage());
                }));
    }
}
