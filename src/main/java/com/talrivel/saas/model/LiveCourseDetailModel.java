/*
 * Wraps the API calls around a live course: its detail in two forms, a video play sign, a play
 * code and a collect action. Each method returns an Observable that passes its arguments through
 * unchanged, subscribes on the io scheduler and observes on the Android main thread. The class
 * does not chain calls. Any value one call needs from another call's result, such as the playSign
 * string, must be passed in by the caller.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseCollectEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveCourseDetailModel {
    public Observable<LiveCourseDetailEntity> getLiveDetailData(String key, String sign, String timestamp, long id, int courseId, int planId) {
        return RetrofitUtil.getDemoApi().getLiveDetailData(key, sign, timestamp, id, courseId, planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 班级课程直播详情
     */
    public Observable<LiveCourseDetailEntity> getClassroomLiveDetail(String key, String sign, String timestamp, long id, int courseId, int planId) {
        // getLiveDetailData and getClassroomLiveDetail take the same six arguments in the same
        // order and return the same entity type; only the API method they call differs.
        return RetrofitUtil.getDemoApi().getClassroomLiveDetail(key, sign, timestamp, id, courseId, planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取视频播放签名信息
     */
    public Observable<PlayInfoEntity> getVideoPlaySign(String key, String sign, String timestamp, String courseId, String catalogId, String userId, String buyCourseId, String prevCatalogId, int planId) {
        // The nine arguments go through in this exact order. Most are strings, so swapping
        // buyCourseId and prevCatalogId, for example, would compile without complaint; planId
        // alone stays an int.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(key, sign, timestamp, courseId, catalogId, userId,
                buyCourseId, prevCatalogId, planId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取播放通行码
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String key, String sign, String timestamp, String playSign) {
        // playSign is forwarded untouched and is the only lookup argument here.
        return RetrofitUtil.getDemoApi().getVideoPlayCode(key, sign, timestamp, playSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId is a string here, unlike the long id in the detail calls, so callers must convert
     * it. courseId is forwarded unchanged.
     */
    public Observable<CourseCollectEntity> collectCourse(String key, String sign, String timestamp, String userId, int courseId) {
        return RetrofitUtil.getDemoApi().collectCourse(key, sign, timestamp, userId, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
