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
    /**
     * This is the detail for a standalone live course. getClassroomLiveDetail returns the same
     * entity type from a different endpoint, so choose the call by where the course comes from,
     * not by the result type.
     */
    public Observable<LiveCourseDetailEntity> getLiveDetailData(String siteId, String client, String token, long id, int userType, int pageIndex) {
        Observable<LiveCourseDetailEntity> observable = RetrofitUtil.getDemoApi().getLiveDetailData(siteId, client, token, id, userType, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 班级课程直播详情
     */
    public Observable<LiveCourseDetailEntity> getClassroomLiveDetail(String siteId, String client, String token, long id, int userType, int pageIndex) {
        Observable<LiveCourseDetailEntity> observable = RetrofitUtil.getDemoApi().getClassroomLiveDetail(siteId, client, token, id, userType, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 获取视频播放签名信息
     */
    public Observable<PlayInfoEntity> getVideoPlaySign(String siteId, String client, String token, String vid, String securityToken, String appId, String deviceType, String requestType, int version) {
        // All nine arguments are forwarded in the same order. Seven of them are strings, so a swap
        // among them compiles silently.
        Observable<PlayInfoEntity> observable = RetrofitUtil.getDemoApi().getVideoPlaySign(siteId, client, token, vid, securityToken, appId,
                deviceType, requestType, version).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 获取播放通行码
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String siteId, String client, String token, String puid) {
        // puid is forwarded untouched and is the only lookup argument here.
        Observable<PlayCodeInfoEntity> observable = RetrofitUtil.getDemoApi().getVideoPlayCode(siteId, client, token, puid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * courseId is a string here, unlike the long id in the detail calls, so callers must convert
     * it. type is forwarded unchanged.
     */
    public Observable<CourseCollectEntity> collectCourse(String siteId, String client, String token, String courseId, int type) {
        Observable<CourseCollectEntity> observable = RetrofitUtil.getDemoApi().collectCourse(siteId, client, token, courseId, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
