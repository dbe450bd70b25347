/*
 * Sends notes for exam questions and for course lessons, and fetches a paged list of lesson notes,
 * handing each result to the attached view. Every method follows the same path. It resets the
 * static ParameterUtils state, adds its fields as strings, reads the sorted map and signs it. It
 * then passes the key, signature and timestamp, along with the raw arguments, to AddMarksModel.
 * The subscription is registered through addSubscription, and each success or error callback
 * restores the content view before making its single report call.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.AddMarksContract;
import com.talrivel.saas.model.AddMarksModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

public class AddMarksPresenter extends BasePresenter<AddMarksContract.View> implements AddMarksContract.Presenter {
    private final AddMarksModel mModel;

    public AddMarksPresenter() {
        mModel = new AddMarksModel();
    }

    @Override
    public void addMarks(String note, long examQuestionRecordId, long userId) {
        mView.showLoadingView();
        // Each request starts by resetting the static helper before adding its own keys, because
        // the signature is computed over whatever the helper holds; the order reset, put,
        // getParamsMap, getSign has to be kept.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("note", note);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("examQuestionRecordId", String.valueOf(examQuestionRecordId));
        // The timestamp sent with the signature is read from this same map that was passed to
        // getSign, so both come from one set of values.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.addExamMarks("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), note, examQuestionRecordId, userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // Only on success are the saved note text and its update time read from the
                    // response entity; failures pass nulls for both.
                    if (entity.isSuccess()) {
                        mView.marksAdded(true, entity.getMessage(),
                                entity.getEntity().getNote(),
                                entity.getEntity().getUpdateTime());
                    } else {
                        mView.marksAdded(false, entity.getMessage(), null, null);
                    }
                }, e -> {
                    mView.showContentView();
                    // A thrown error is reported through the same view call as a server-side
                    // failure, with the throwable's message in place of the server message.
                    mView.marksAdded(false, e.getMessage(), null, null);
                    Log.e("demoError", " 试题添加笔记异常：" + e.getMessage());
                }));
    }

    @Override
    public void addMarksForCourse(int buyCourseId, int courseId, int catalogId, int progress, String marks, long userId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
        ParameterUtils.putParams("progress", String.valueOf(progress));
        ParameterUtils.putParams("note", marks);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.addCourseMarks("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), buyCourseId, courseId, catalogId, progress, marks, userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // The course variant forwards only the success flag and the message; no note
                    // data is handed back to the view.
                    mView.courseMarksAdded(entity.isSuccess(), entity.getMessage());
                }, e -> {
                    mView.showContentView();
                    mView.courseMarksAdded(false, e.getMessage());
                    Log.e("demoError", "课程添加笔记异常：" + e.getMessage());
                }));
    }

    @Override
    public void getMarkList(long userId, int buyCourseId, int courseId, int catalogId, int currentPage) {
        // Unlike the two add methods, this one does not show a loading view first, though its
        // callbacks still call showContentView.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getMarkList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, buyCourseId, courseId, catalogId, currentPage)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // The last argument tells the view whether more pages remain: with
                        // totalPages 3, currentPage 2 gives true and currentPage 3 gives false.
                        mView.setMarkList(true, entity.getMessage(),
                                entity.getEntity().getData(),
                                entity.getEntity().getPage().getTotalPages() > currentPage);
                    } else {
                        // On failure the list is null and no further page is offered.
                        mView.setMarkList(false, entity.getMessage(), null, false);
                    }
                }, e -> {
                    mView.showContentView();
                    mView.setMarkList(false, e.getMessage(), null, false);
                    Log.e("demoError", "获取课程笔记列表异常：" + e.getMessage());
                }));
    }
}
