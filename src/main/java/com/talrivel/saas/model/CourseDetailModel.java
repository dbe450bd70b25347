/*
 * Serves a course detail screen: it loads the course detail and a page of comments, places a free
 * order, and lists or takes the coupons for a course. Each method hands its arguments in the same
 * order to the like-named API call, so a change in the API's parameter order must be mirrored
 * here. Results are delivered on the Android main thread after the request is subscribed on the io
 * scheduler, and the class keeps no state.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDetailModel {

    /**
     * planId is forwarded unchanged. CourseDirPlayModel.getCourseDetail makes the same
     * request, so keep both in step when the API signature changes.
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String key, String sign, String timestamp,
                                                                       String userId, String courseId, int planId) {
        return RetrofitUtil.getDemoApi().getCourseDetail(key, sign, timestamp
                , userId, courseId, planId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String key, String sign, String timestamp, String buyCourseId, String courseId,
                                                                          String catalogId, String currentPage) {
        // All ids and currentPage are Strings here, while the mark and coupon models take numeric
        // ids.
        return RetrofitUtil.getDemoApi().getCourseComment(key, sign, timestamp, buyCourseId, courseId
                , catalogId, currentPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> createFreeOrder(String key, String sign, String timestamp, String userId, String payType,
                                                    String shopData, String orderForm) {
        // shopData and orderForm are opaque Strings to this class, which builds neither and only
        // forwards them with payType.
        return RetrofitUtil.getDemoApi().createFreeOrder(key, sign, timestamp, userId, payType
                , shopData, orderForm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseCouponEntity> getCourseCouponList(String key, String sign, String timestamp, String userId,
                                                              String courseId) {
        return RetrofitUtil.getDemoApi().getCourseCouponList(key, sign, timestamp, userId
                , courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseCouponEntity> takeCourseCoupon(String key, String sign, String timestamp, String userId, String couponId) {
        // takeCourseCoupon returns the same CourseCouponEntity type as getCourseCouponList.
        return RetrofitUtil.getDemoApi().takeCourseCoupon(key, sign, timestamp, userId
                , couponId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
