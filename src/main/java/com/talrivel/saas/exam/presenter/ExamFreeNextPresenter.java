/*
 * Backs the step of free paper building that lists the question types and then creates the custom
 * exam. getExamQuestionType calls the API directly with io and main-thread schedulers, while
 * startExamFreeCustom goes through ExamFreeRecordModel. Both read the user id from preferences,
 * then rebuild and sign the shared ParameterUtils parameters before their request, and both report
 * through mView. startExamFreeCustom sends the same request, and handles its reply the same way,
 * as the one in ExamFreeRecordPresenter.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamFreeNextContract;
import com.talrivel.saas.exam.model.ExamFreeRecordModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 自由组卷(下一步)Presenter. The exam is created through ExamFreeRecordModel; no model carries
 * the question-type request, so it goes to the API directly.
 */
public class ExamFreeNextPresenter extends BasePresenter<ExamFreeNextContract.View> implements ExamFreeNextContract.Presenter {
    /**
     * Used only to read the stored user id.
     */
    private final Context mContext;
    private final ExamFreeRecordModel examFreeRecordModel;

    public ExamFreeNextPresenter(Context context) {
        this.mContext = context;
        examFreeRecordModel = new ExamFreeRecordModel();
    }

    @Override
    public void getExamQuestionType() {
        // With no stored id, this sends Constant.USERDEFAULTID as a string.
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The network call runs on the io scheduler, and its results reach the view on the main
        // thread.
        addSubscription(RetrofitUtil.getDemoApi()
                .getExamQuestionType("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    mView.showContentView();
                    // The type list reaches the view only when the reply both succeeds and carries
                    // an entity; otherwise the message is shown.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取考试题型异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void startExamFreeCustom(String custom) {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // custom is signed and sent exactly as the caller built it.
        ParameterUtils.putParams("custom", custom);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.startExamFreeCustom("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId, custom)
                .subscribe(entity -> {
                    mView.showContentView();
                    // Success alone is enough to show the exam; the entity is not checked.
                    if (entity.isSuccess()) {
                        mView.showExam(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error ends the same way as a refusal, with the message shown over
                    // content.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "创建自定义考试异常：" + throwable.getMessage());
                }));
    }
}
