package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseCollectEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Combines catalog, detail, playback, shop switch and collection requests. Each runs on the IO
 * scheduler, and its result is observed on the main thread.
 */
public class CourseDirPlayModel {

    public Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(String siteId,
                                                                                       String userId, String token, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getPackageCourseLit(siteId, userId, token, sign, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request as CourseDetailModel.getCourseDetail, so a change to the API call
     * must be made in both places.
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String siteId, String userId, String token,
                                                                       String sequence, String courseId, int needStudyCount) {
        return RetrofitUtil.getDemoApi().getCourseDetail(siteId, userId, token
                , sequence, courseId, needStudyCount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(String siteId, String userId, String token,
                                                                                       String sign, String nonce, String sec,
                                                                                       int tag) {
        return RetrofitUtil.getDemoApi().getCourseDirectory(siteId, userId, token, sign, nonce
                , sec, tag).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Playback data comes from two requests: this one for PlayInfoEntity and getVideoPlayCode for
     * PlayCodeInfoEntity.
     */
    public Observable<PlayInfoEntity> getVideoPlaySign(String siteId, String userId, String sign, String timestamp, String token,
                                                       String PlayDate, String sec, String nonce, int type) {
        return RetrofitUtil.getDemoApi().getVideoPlaySign(siteId, userId, sign, timestamp, token, PlayDate, sec, nonce, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * code and dsString go to the API unchanged, and no null check is made here.
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String siteId, String userId, String code, String dsString) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(siteId, userId, code, dsString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ShopSwitchEntity> getShopSwitch(String siteId, String userId, String nonce) {
        return RetrofitUtil.getDemoApi().getShopSwitch(siteId, userId, nonce).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseCollectEntity> collectCourse(String siteId, String userId, String token, String sign, int type) {
        return RetrofitUtil.getDemoApi().collectCourse(siteId, userId, token, sign, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
