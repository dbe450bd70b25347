/*
 * Wraps the two feedback API calls, course feedback and teacher comments. Each runs on the io
 * scheduler and delivers on the main thread, and both return a PublicEntity result.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Course feedback and teacher comments.
 */
public class FeedBackModel {

    /**
     * 课程评价
     */
    public Observable<PublicEntity> commentCourse(String key, String sign, String timestamp, String buyCourseId, String courseId,
                                                  String catalogId, String userId, String quality, String teach, String comment, String feel) {
        // Every rating and text field is passed as a String, in the order the API method expects
        // them.
        return RetrofitUtil.getDemoApi()
                .commentCourse(key, sign, timestamp, buyCourseId, courseId, catalogId, userId, quality, teach, comment, feel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 评价老师
     */
    public Observable<PublicEntity> addTeacherComment(String key, String sign, String timestamp, String comment, int teach, int teacherId, long userId) {
        // Here the rating and teacher id are ints and the user id is a long, unlike the all-String
        // course feedback call.
        return RetrofitUtil.getDemoApi()
                .addTeacherComment(key, sign, timestamp, comment, teach, teacherId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
