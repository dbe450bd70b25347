/*
 * Serves the free paper-building screen: it loads the subjects open to the user, loads the most
 * recently chosen major, checks the user's custom exam record, and creates a custom exam from a
 * JSON rule. Each call reads the user id from preferences, rebuilds the shared ParameterUtils
 * parameters with that id (plus the rule, for creation), signs them and subscribes to an
 * ExamFreeRecordModel request. Three calls show loading and clear it on return. getGroupExamRecord
 * runs quietly, showing neither loading nor retry.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamFreeRecordContract;
import com.talrivel.saas.exam.model.ExamFreeRecordModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 自由组卷Presenter
 */
public class ExamFreeRecordPresenter extends BasePresenter<ExamFreeRecordContract.View> implements ExamFreeRecordContract.Presenter {
    /**
     * Used only by getUserId.
     */
    private final Context mContext;
    private final ExamFreeRecordModel examFreeRecordModel;

    public ExamFreeRecordPresenter(Context context) {
        this.mContext = context;
        examFreeRecordModel = new ExamFreeRecordModel();
    }

    /**
     * Read on every call, so each request carries the id current at that moment; with no stored id
     * it yields Constant.USERDEFAULTID.
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamFreeCustomSubject() {
        String userId = getUserId();
        mView.showLoadingView();
        // Clearing the shared store first keeps fields from an earlier request, such as custom,
        // out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getExamSubject("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // A successful reply goes to the view whole, with no check on its entity.
                    if (entity.isSuccess()) {
                        mView.showUserCustomSubject(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取自由组卷科目异常：" + throwable.getMessage());
                }));
    }

    /**
     * The argument is the whole custom-paper rule as JSON, sent as the custom field.
     */
    @Override
    public void startExamFreeCustom(String custom) {
        String userId = getUserId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The rule JSON is one signed field, so the same string must reach the model for the
        // signature to match it.
        ParameterUtils.putParams("custom", custom);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.startExamFreeCustom("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId, custom)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showExam(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "创建自定义考试异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getMajorTv() {
        String userId = getUserId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getMajorTv("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // As with the subjects, success alone routes the reply to the view without
                    // checking its entity.
                    if (entity.isSuccess()) {
                        mView.onMajorTvSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "获取最近选择的专业科目异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getGroupExamRecord() {
        // No loading view is shown or cleared for this request.
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // A thrown error from this request is only logged, so the screen is left unchanged.
        addSubscription(examFreeRecordModel.getGroupExamRecord("YOUR_SYS_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The reply reaches showDataSuccess only on success; a refusal still shows
                        // its message.
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("demoError", "检查自定义考试记录异常：" + throwable.getMessage())));
    }
}
