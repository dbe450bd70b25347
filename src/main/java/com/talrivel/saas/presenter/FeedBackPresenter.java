/*
 * Submits two kinds of feedback: a rating and comment for a course lesson, and a rating and
 * comment for a teacher. Both show the loading view first, build signed parameters, send the
 * request through the model, and return the view to its content state on success, server failure
 * and thrown error alike. Course comments are checked before sending; teacher comments are sent as
 * given.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.FeedBackContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.FeedBackModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    private final Context mContext;
    private final  FeedBackModel feedBackModel;
    /**
     * User id text fixed at construction. commentTeacher does not use it and reads the id again.
     */
    private final String userId;

    public FeedBackPresenter(Context context) {
        this.mContext = context;
        feedBackModel = new FeedBackModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }
    @Override
    public void commentCourse(String buyCourseId, String courseId, String catalogId, String quality, String teach, String comment, String feel) {
        // Loading is shown before validation, so each early return below restores the content view
        // itself.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("quality", quality);
        ParameterUtils.putParams("teach", teach);

        // Empty is checked before length. A rejected comment sends no request, and the parameters
        // already put here go unused.
        if (TextUtils.isEmpty(comment)) {
            mView.showDataError("评价不能为空!");
            mView.showContentView();
            return;
        }

        // The limit is measured by StringUtils.signTextLength, not String.length; a result of 200
        // is accepted and 201 is rejected.
        if (StringUtils.signTextLength(comment) > 200) {
            mView.showDataError("评价不能超过200字!");
            mView.showContentView();
            return;
        }

        // comment and feel are added only after validation passes, so the signed map matches the
        // arguments passed to the model below.
        ParameterUtils.putParams("comment", comment);
        ParameterUtils.putParams("feel", feel);
        TreeMap<String, String> stringStringTreeMap = ParameterUtils.getParamsMap();
        addSubscription(feedBackModel.commentCourse("YOUR_ORG_ID", ParameterUtils.getSign(stringStringTreeMap),
                stringStringTreeMap.get(Constant.TIME_STAMP), buyCourseId, courseId, catalogId, userId, quality, teach, comment, feel)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("zqerror", "课程反馈异常:" + e.getMessage());
                        mView.showDataError("课程反馈异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 评价老师
     */
    @Override
    public void commentTeacher(String comment, int teach, int teacherId) {
        // This local id shadows the field and is read from preferences on each call. It is sent as
        // a long to the model and as text in the signed parameters.
        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY);
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("comment", comment);
        ParameterUtils.putParams("teach", String.valueOf(teach));
        ParameterUtils.putParams("teacherId", String.valueOf(teacherId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(feedBackModel.addTeacherComment("YOUR_ORG_ID", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), comment, teach, teacherId, userId)
                .subscribe(entity -> {
                    // The content view is restored before the result callback in both outcomes. On
                    // error, the exception message becomes the result text.
                    mView.showContentView();
                    mView.commentResult(entity.isSuccess(), entity.getMessage());
                }, throwable -> {
                    mView.showContentView();
                    mView.commentResult(false, throwable.getMessage());
                    Log.e("demoError", "评价老师异常:" + throwable.getMessage());
                }));
    }

}
