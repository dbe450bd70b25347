package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * All methods follow one pattern: build the demo API call, run it on the IO scheduler, and hand
 * the result to the main thread for UI use.
 */
public class CourseDetailModel {

    /**
     * needStudyCount is forwarded unchanged. CourseDirPlayModel.getCourseDetail makes the same
     * request, so keep both in step when the API signature changes.
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String siteId, String userId, String token,
                                                                       String sequence, String courseId, int needStudyCount) {
        return RetrofitUtil.getDemoApi().getCourseDetail(siteId, userId, token
                , sequence, courseId, needStudyCount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String siteId, String userId, String token, String sign, String courseId,
                                                                          String isVip, String vipTypes) {
        return RetrofitUtil.getDemoApi().getCourseComment(siteId, userId, token, sign, courseId
                , isVip, vipTypes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creating an order is a write, and each subscription to the returned Observable issues its
     * own create request.
     */
    public Observable<PublicEntity> createFreeOrder(String siteId, String userId, String token, String sign, String itemId,
                                                    String timestamp, String itemType) {
        return RetrofitUtil.getDemoApi().createFreeOrder(siteId, userId, token, sign, itemId
                , timestamp, itemType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseCouponEntity> getCourseCouponList(String siteId, String userId, String token, String sign,
                                                              String courseId) {
        return RetrofitUtil.getDemoApi().getCourseCouponList(siteId, userId, token, sign
                , courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the same CourseCouponEntity type as getCourseCouponList.
     */
    public Observable<CourseCouponEntity> takeCourseCoupon(String siteId, String userId, String token, String sign, String couponId) {
        return RetrofitUtil.getDemoApi().takeCourseCoupon(siteId, userId, token, sign
                , couponId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
