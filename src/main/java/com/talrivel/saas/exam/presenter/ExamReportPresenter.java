/*
 * Backs the exam report screen: it loads the report for one exam record, loads the analysed
 * questions page by page, and starts the same exam again. Each call reads the user id from
 * preferences, rebuilds and signs the shared ParameterUtils parameters, then subscribes to an
 * ExamMyHistoryModel request and passes the result to mView. A thrown error on the report offers
 * retry, while question pages and the restart show the error message instead.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamReportContract;
import com.talrivel.saas.exam.model.ExamMyHistoryModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 考试报告Presenter：报告、题目解析数据、再做一次
 */
public class ExamReportPresenter extends BasePresenter<ExamReportContract.View> implements ExamReportContract.Presenter {
    /**
     * Used only by getUserId.
     */
    private final Context mContext;
    private final ExamMyHistoryModel examMyHistoryModel;

    public ExamReportPresenter(Context context) {
        this.mContext = context;
        examMyHistoryModel = new ExamMyHistoryModel();
    }

    /**
     * With no stored id, this yields Constant.USERDEFAULTID as a string.
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamReport(String examRecordId) {
        String userId = getUserId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // examRecordId is put before userId, but the params map is a TreeMap, so it is ordered by
        // key whatever the put order.
        ParameterUtils.putParams("examRecordId", examRecordId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // This API takes examRecordId before userId.
        addSubscription(examMyHistoryModel.getExamReport("YOUR_API_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                examRecordId, userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // The report reaches the view only with a successful reply that carries an
                    // entity; a refusal shows its message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // The screen's retry asks for the report again.
                    mView.showRetryView();
                    Log.e("demoError", "获取考试报告异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        String userId = getUserId();
        // Unlike the exam screen's page requests, each page here shows loading and clears it when
        // the reply returns.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        // All three numbers are signed as decimal strings (currentPage 2 becomes "2") and are sent
        // in the same form.
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getExamQuestion("YOUR_API_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, String.valueOf(type), String.valueOf(examRecordId), String.valueOf(currentPage))
                .subscribe(entity -> {
                    mView.showContentView();
                    // The view reads the page's list and page count, so the entity must be there.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setExamQuestion(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // A thrown error shows the message rather than the retry view that the report
                    // itself uses.
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "考试报告获取试题解析异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void startAgainExam(String examRecordId) {
        String userId = getUserId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Only examRecordId and userId identify the exam to repeat.
        addSubscription(examMyHistoryModel.startAgainExam("YOUR_API_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, examRecordId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // The new exam goes to showExam on success, without a check on its entity.
                    if (entity.isSuccess()) {
                        mView.showExam(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // Both failure paths clear loading and show the message; no retry view is
                    // offered.
                    mView.showDataError(throwable.getMessage());
                    Log.e("demoError", "考试报告再做一次异常：" + throwable.getMessage());
                }));
    }
}
