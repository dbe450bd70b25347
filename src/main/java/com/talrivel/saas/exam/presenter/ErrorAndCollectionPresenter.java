/*
 * Loads a user's wrong-question and collected-question counts by type, and creates an exam from
 * either set, reporting each outcome to the inherited mView. Every request follows the same order:
 * show loading, rebuild the shared ParameterUtils parameters, sign the resulting map, then pass
 * the signature, the map's timestamp and the plain arguments to ErrorAndCollectionModel. The
 * parameters live in ParameterUtils rather than in this object, so they have to be reset and
 * filled right before signing. The two exam starts share putStartParams, so both sign the same
 * five fields.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ErrorAndCollectionContract;
import com.talrivel.saas.exam.model.ErrorAndCollectionModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 错题和收藏Presenter: the counts of wrong or collected questions by type, and the exam made of
 * them.
 */
public class ErrorAndCollectionPresenter extends BasePresenter<ErrorAndCollectionContract.View> implements ErrorAndCollectionContract.Presenter {

    private final ErrorAndCollectionModel mModel;

    /**
     * Stores the context in the inherited context field and builds the model this presenter owns;
     * nothing else in this class reads the context.
     */
    public ErrorAndCollectionPresenter(Context context) {
        this.context = context;
        mModel = new ErrorAndCollectionModel();
    }

    @Override
    public void getErrorInfo(long userId) {
        mView.showLoadingView();
        // Clearing the shared store first keeps fields from any earlier request, such as
        // subjectIds, out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signature covers the map as filled above, and the timestamp sent is read from that
        // same map, so the signed and sent values match; userId goes to the model as a long while
        // the map holds its string form.
        addSubscription(mModel.getErrorInfo("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // A reply counts only when it reports success and carries an entity; then the
                    // view gets the per-type error map, otherwise the message and null.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setErrorInfo(true, entity.getMessage(), entity.getEntity().getErrorTypeMap());
                    } else {
                        mView.setErrorInfo(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    // A thrown error logs and offers the retry view instead of calling
                    // setErrorInfo, so the view gets either a result or a retry, never both.
                    Log.e("demoError", "获取错题信息异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void getCollectionInfo(long userId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getCollectionInfo("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // Unlike getErrorInfo, success alone is enough here, and the entity is passed
                    // on as it came, without a null check.
                    if (entity.isSuccess()) {
                        mView.setCollectionInfo(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setCollectionInfo(false, entity.getMessage(), null);
                    }
                }, throwable -> {
                    Log.e("demoError", "获取收藏信息异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    /**
     * Creates an exam of wrong questions.
     *
     * @param userId     the user id
     * @param subjectIds the subject ids
     * @param mode       the mode: 1 in order, 2 at random
     * @param type       the question type
     * @param number     how many questions
     */
    @Override
    public void startErrorQuestionExam(long userId, String subjectIds, int mode, int type, String number) {
        mView.showLoadingView();
        // putStartParams resets the store and adds the five request fields; it has to run before
        // getParamsMap so that the signature includes them.
        putStartParams(userId, subjectIds, mode, type, number);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.startErrorQuestionExam("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, subjectIds, mode, type, number)
                .subscribe(entity -> {
                    mView.showContentView();
                    // The view gets the success flag, message and entity unchanged, whether or not
                    // the server accepted the request.
                    mView.startErrorQuestionExam(entity.isSuccess(), entity.getMessage(), entity.getEntity());
                }, throwable -> {
                    Log.e("demoError", "创建错题考试异常:" + throwable.getMessage());
                    // On a thrown error the loading view is still cleared, and the view is told of
                    // failure with the error's message and 0 in the entity's place, so both kinds
                    // of failure reach one callback rather than a retry view.
                    mView.showContentView();
                    mView.startErrorQuestionExam(false, throwable.getMessage(), 0);
                }));
    }

    /**
     * Creates an exam of collected questions; the arguments are those of startErrorQuestionExam.
     */
    @Override
    public void startCollectionExam(long userId, String subjectIds, int mode, int type, String number) {
        mView.showLoadingView();
        putStartParams(userId, subjectIds, mode, type, number);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.startCollectionExam("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, subjectIds, mode, type, number)
                .subscribe(entity -> {
                    mView.showContentView();
                    mView.startCollectionExam(entity.isSuccess(), entity.getMessage(), entity.getEntity());
                }, throwable -> {
                    Log.e("demoError", "创建收藏考试异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.startCollectionExam(false, throwable.getMessage(), 0);
                }));
    }

    /**
     * Static because it touches only ParameterUtils; mode and type become decimal strings (mode 2
     * becomes "2"), while subjectIds and number are stored as given.
     */
    private static void putStartParams(long userId, String subjectIds, int mode, int type, String number) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("mode", String.valueOf(mode));
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("number", number);
    }
}
