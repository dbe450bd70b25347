/*
 * Wraps the two coupon API calls in Observables. Each call runs on the io scheduler and delivers
 * its result on the main thread, so subscribers can update views directly.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's claimable coupons and taking them.
 */
public class CouponActivityModel {

    /**
     * The key, sign and timestamp are passed through unchanged; the caller computes them.
     */
    public Observable<CouponActivityEntity> getUsersCouponList(String key, String sign, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().getUsersCouponList(key, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * couponIds goes to the server as one string, in whatever format the caller builds.
     */
    public Observable<CourseCouponEntity> takeCourseCoupon(String key, String sign, String timestamp, String userId, String couponIds) {
        return RetrofitUtil.getDemoApi().takeCourseCoupon(key, sign, timestamp, userId, couponIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
