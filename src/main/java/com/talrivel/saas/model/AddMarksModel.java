/*
 * Wraps three mark-related calls on the shared API from RetrofitUtil: saving an exam mark, saving
 * a course mark and fetching a page of marks. Each method forwards its arguments to the API method
 * of the same name. It returns that Observable with subscription moved to the io scheduler and
 * results delivered on the Android main thread. The class holds no state, so the calls may come in
 * any order.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.AddMarksEntity;
import com.talrivel.saas.entity.MarkListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddMarksModel {

    /**
     * No request is sent until the returned Observable is subscribed. examQuestionRecordId and
     * userId are passed through unchanged.
     */
    public Observable<AddMarksEntity> addExamMarks(String key, String sign, String timestamp,
                                                   String note, long examQuestionRecordId, long userId) {
        return RetrofitUtil.getDemoApi().addExamMarks(key, sign, timestamp, note, examQuestionRecordId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddMarksEntity> addCourseMarks(String key, String sign, String timestamp, int buyCourseId,
                                                     int courseId, int catalogId, int progress, String note, long userId) {
        // progress and note reach the API between catalogId and userId, which is the same order as
        // this method's parameters.
        return RetrofitUtil.getDemoApi().addCourseMarks(key, sign, timestamp, buyCourseId, courseId, catalogId, progress, note, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MarkListEntity> getMarkList(String key, String sign, String timestamp, long userId, int buyCourseId, int courseId, int catalogId, int currentPage) {
        return RetrofitUtil.getDemoApi().getMarkList(key, sign, timestamp, userId, buyCourseId, courseId, catalogId, currentPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
