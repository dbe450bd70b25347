/*
 * Fetches one page of the agents below a given agent. The agent id and page, taken as strings, are
 * put into the shared ParameterUtils map, signed and sent with the timestamp. The reply is handled
 * on the main thread, and the view returns to its content view before the result or error is
 * shown.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SubordinatePromoterContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 下级推广员P层
 */
public class SubordinatePromoterPresenter extends BasePresenter<SubordinatePromoterContract.View> implements SubordinatePromoterContract.Presenter {

    /**
     * The context is accepted but not kept; this presenter reads no preferences and shows no
     * toasts.
     */
    public SubordinatePromoterPresenter(Context context) {
    }

    @Override
    public void queryChildAgentUserList(String agentId, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi()
                .queryChildAgentUserList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), agentId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    // Success requires a non-null entity, and the whole reply goes to
                    // showDataSuccess.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                        // The reply has no page count, so an empty page means there are no more.
                        if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                            mView.applyResult();
                        }
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // A thrown error shows its raw message and logs it with a fixed prefix.
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取下级推广员异常：" + throwable.getMessage());
                }));
    }
}
