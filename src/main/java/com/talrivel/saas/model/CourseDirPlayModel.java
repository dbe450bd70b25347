/*
 * Backs a course directory and playback screen: it fetches package course lists, course detail and
 * the catalog directory, then a play sign and play code for a catalog entry, plus the shop switch
 * and course collection. Each call goes straight to the shared API with io-thread subscription and
 * main-thread delivery. No state is kept, so the caller orders the requests and carries values
 * between them, for example passing a playSign into getVideoPlayCode.
 */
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

public class CourseDirPlayModel {

    public Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(String key,
                                                                                       String sign, String timestamp, String courseId, String userId) {
        return RetrofitUtil.getDemoApi().getPackageCourseLit(key, sign, timestamp, courseId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String key, String sign, String timestamp,
                                                                       String userId, String courseId, int planId) {
        // planId is the last API argument here, as it is in getCourseDirectory and
        // getVideoPlaySign.
        return RetrofitUtil.getDemoApi().getCourseDetail(key, sign, timestamp
                , userId, courseId, planId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(String key, String sign, String timestamp,
                                                                                       String courseId, String buyCourseId, String userId,
                                                                                       int planId) {
        // courseId goes before buyCourseId and userId, which is the reverse of the buyCourseId,
        // courseId order used by AudioPlayModel.getCourseDirectory.
        return RetrofitUtil.getDemoApi().getCourseDirectory(key, sign, timestamp, courseId, buyCourseId
                , userId, planId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayInfoEntity> getVideoPlaySign(String key, String sign, String timestamp, String courseId, String catalogId,
                                                       String userId, String buyCourseId, String prevCatalogId, int planId) {
        // Arguments pass in signature order, so no reordering happens here.
        // AudioPlayModel.getSourceSign takes the same values in a different order and rearranges
        // them.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(key, sign, timestamp, courseId, catalogId, userId, buyCourseId, prevCatalogId, planId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * timestamp and playSign go to the API unchanged, and no null check is made here.
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String key, String sign, String timestamp, String playSign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(key, sign, timestamp, playSign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ShopSwitchEntity> getShopSwitch(String key, String sign, String timestamp) {
        // Needs only key, sign and timestamp, so it can be requested before any course or user is
        // known.
        return RetrofitUtil.getDemoApi().getShopSwitch(key, sign, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseCollectEntity> collectCourse(String key, String sign, String timestamp, String userId, int courseId) {
        // courseId is an int while userId is a String, matching the API call.
        return RetrofitUtil.getDemoApi().collectCourse(key, sign, timestamp, userId, courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
