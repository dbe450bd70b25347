package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ErrorAndCollectionParsingContract;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.model.ErrorAndCollectionModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

/**
 * 错题及收藏试题解析Presenter: a page of wrong or collected questions of one type, and the analysis
 * of one of them. The preview field, which the contract does not carry, is sent as
 * {@link #PREVIEW}.
 */
public class ErrorAndCollectionParsingPresenter extends BasePresenter<ErrorAndCollectionParsingContract.View> implements ErrorAndCollectionParsingContract.Presenter {

    private static final String PREVIEW = "1";

    private final ErrorAndCollectionModel mModel;

    public ErrorAndCollectionParsingPresenter(Context context) {
        this.context = context;
        mModel = new ErrorAndCollectionModel();
    }

    /**
     * @param userId      the user id
     * @param orderType   the order type
     * @param type        the question type
     * @param currentPage the page, from 1
     */
    @Override
    public void getErrorList(long userId, int orderType, int type, int currentPage) {
        putListParams(userId, orderType, type, currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        showList(mModel.getErrorList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, orderType, type, currentPage), "获取错题列表异常:");
    }

    /**
     * The arguments are those of getErrorList.
     */
    @Override
    public void getCollectionList(long userId, int orderType, int type, int currentPage) {
        putListParams(userId, orderType, type, currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        showList(mModel.getCollectionList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, orderType, type, currentPage), "获取收藏列表异常:");
    }

    /**
     * One page of the questions of the record to preview.
     *
     * @param userId       the user id
     * @param type         the exam type
     * @param examRecordId the exam record id
     * @param questionId   the question id
     * @param currentPage  the page, from 1
     */
    @Override
    public void getQuestions(long userId, int type, int examRecordId, int questionId, int currentPage) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        ParameterUtils.putParams("preview", PREVIEW);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getParsingQuestion("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(userId), String.valueOf(type), String.valueOf(examRecordId), questionId, PREVIEW, String.valueOf(currentPage))
                .subscribe(entity -> {
                    mView.showContentView();
                    mView.setQuestions(entity.isSuccess() && entity.getEntity() != null, entity.getMessage(), entity);
                }, throwable -> {
                    Log.e("demoError", "获取解析试题异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.setQuestions(false, throwable.getMessage(), null);
                }));
    }

    /**
     * Opens the record to preview.
     *
     * @param userId       the user id
     * @param examRecordId the exam record id
     */
    @Override
    public void startQuestionParsing(long userId, int examRecordId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("preview", PREVIEW);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.startQuestionParsing("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, examRecordId, PREVIEW)
                .subscribe(entity -> {
                    mView.showContentView();
                    mView.startQuestionParsing(entity.isSuccess() && entity.getEntity() != null, entity.getMessage(), entity);
                }, throwable -> {
                    Log.e("demoError", "开始试题解析异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.startQuestionParsing(false, throwable.getMessage(), null);
                }));
    }

    /**
     * Asks for the record in which to preview a question; the view gets its id.
     *
     * @param userId     the user id
     * @param questionId the question id
     */
    @Override
    public void findQuestion(long userId, int questionId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.findQuestion("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, questionId)
                .subscribe(entity -> {
                    mView.showContentView();
                    mView.findCurrentQuestionParsing(entity.isSuccess(), entity.getMessage(), entity.getEntity());
                }, throwable -> {
                    Log.e("demoError", "查找解析试题异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.findCurrentQuestionParsing(false, throwable.getMessage(), 0);
                }));
    }

    /** A page of the list to the view; an empty page ends the loading. */
    private void showList(Observable<ErrorAndCollectionEntity> page, String failure) {
        addSubscription(page.subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                List<ErrorAndCollectionEntity.EntityBean.ExamListBean> list = entity.getEntity().getExamList();
                mView.setList(true, entity.getMessage(), !list.isEmpty(), list);
            } else {
                mView.setList(false, entity.getMessage(), false, null);
            }
        }, throwable -> {
            Log.e("demoError", failure + throwable.getMessage());
            mView.setList(false, throwable.getMessage(), false, null);
        }));
    }

    private static void putListParams(long userId, int orderType, int type, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("orderType", String.valueOf(orderType));
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
    }
}
