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
    public Observable<PublicEntity> commentCourse(String siteId, String client, String token, String buyCourseId, String courseId,
                                                  String catalogId, String userId, String quality, String teach, String comment, String feel) {
        return RetrofitUtil.getDemoApi()
                .commentCourse(siteId, client, token, buyCourseId, courseId, catalogId, userId, quality, teach, comment, feel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 评价老师
     */
    public Observable<PublicEntity> addTeacherComment(String siteId, String client, String token, String comment, int teach, int teacherId, long userId) {
        return RetrofitUtil.getDemoApi()
                .addTeacherComment(siteId, client, token, comment, teach, teacherId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
