/*
 * Serves two loads for the major-selection screen. getVocationData calls the API directly, and
 * querySubjectList goes through LearningModel with the stored user id. Both show the loading view
 * first. Only getVocationData ever switches to the retry view; querySubjectList always returns to
 * the content view and reports failures as a data error.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MajorSelectContract;
import com.talrivel.saas.model.LearningModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择专业P层：注册引导的专业数据，以及我的学业添加科目时的全部科目
 */
public class MajorSelectPresenter extends BasePresenter<MajorSelectContract.View> implements MajorSelectContract.Presenter {

    /**
     * Kept only to read the stored user id in querySubjectList.
     */
    private final Context mContext;
    private final LearningModel mModel;

    public MajorSelectPresenter(Context context) {
        this.mContext = context;
        this.mModel = new LearningModel();
    }

    @Override
    public void getVocationData() {
        // The loading view stays until one of the branches below replaces it.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // No model carries this request, so it goes to the API directly.
        addSubscription(RetrofitUtil.getDemoApi()
                .getVocationDataText("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The view reads the map's "0" key, so a reply without the map counts as a failure.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // Content view first, then the data, and both only when the payload is
                        // present.
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        // A failed reply and a thrown error both end on the retry view with the
                        // message.
                        mView.showRetryView();
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showRetryView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取专业数据异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void querySubjectList() {
        mView.showLoadingView();
        // The stored id in decimal, e.g. 1024 becomes "1024"; the same string is signed under
        // userId and passed as the argument.
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.querySubjectList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // A successful reply with no payload falls into the data-error branch.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.showAllData(entity);
                    } else {
                        // No retry view here: the fragment's retry reloads the vocation data, not
                        // this list.
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取全部科目异常：" + throwable.getMessage());
                }));
    }
}
