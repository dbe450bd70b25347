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
 * of one of them. As in ErrorAndCollectionPresenter, the contract's arguments are the API fields in
 * order, the first being the user id; the preview field, which the contract does not carry, is sent
 * as {@link #PREVIEW}.
 */
public class ErrorAndCollectionParsingPresenter extends BasePresenter<ErrorAndCollectionParsingContract.View> implements ErrorAndCollectionParsingContract.Presenter {

    private static final String PREVIEW = "1";

    private final ErrorAndCollectionModel mModel;

    public ErrorAndCollectionParsingPresenter(Context context) {
        this.context = context;
        mModel = new ErrorAndCollectionModel();
    }

    /**
     * @param subjectId the user id (api userId)
     * @param page      the order type (api orderType)
     * @param pageSize  the question type (api type)
     * @param type      the page, from 1 (api currentPage)
     */
    @Override
    public void getErrorList(long subjectId, int page, int pageSize, int type) {
        putListParams(subjectId, page, pageSize, type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        showList(mModel.getErrorList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                subjectId, page, pageSize, type), "获取错题列表异常:");
    }

    /**
     * The arguments are those of getErrorList.
     */
    @Override
    public void getCollectionList(long subjectId, int page, int pageSize, int type) {
        putListParams(subjectId, page, pageSize, type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        showList(mModel.getCollectionList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                subjectId, page, pageSize, type), "获取收藏列表异常:");
    }

    /**
     * One page of the questions of the record to preview.
     *
     * @param examId   the user id (api userId)
     * @param page     the exam type (api type)
     * @param pageSize the exam record id (api examRecordId)
     * @param total    the question id (api questionId)
     * @param type     the page, from 1 (api currentPage)
     */
    @Override
    public void getQuestions(long examId, int page, int pageSize, int total, int type) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(examId));
        ParameterUtils.putParams("type", String.valueOf(page));
        ParameterUtils.putParams("examRecordId", String.valueOf(pageSize));
        ParameterUtils.putParams("questionId", String.valueOf(total));
        ParameterUtils.putParams("preview", PREVIEW);
        ParameterUtils.putParams("currentPage", String.valueOf(type));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getParsingQuestion("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(examId), String.valueOf(page), String.valueOf(pageSize), total, PREVIEW, String.valueOf(type))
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
     * @param position the user id (api userId)
     * @param type     the exam record id (api examRecordId)
     */
    @Override
    public void startQuestionParsing(long position, int type) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(position));
        ParameterUtils.putParams("examRecordId", String.valueOf(type));
        ParameterUtils.putParams("preview", PREVIEW);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.startQuestionParsing("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                position, type, PREVIEW)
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
     * @param id   the user id (api userId)
     * @param flag the question id (api questionId)
     */
    @Override
    public void findQuestion(long id, int flag) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(id));
        ParameterUtils.putParams("questionId", String.valueOf(flag));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.findQuestion("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), id, flag)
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
