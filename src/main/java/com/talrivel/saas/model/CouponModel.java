/*
 * Fetches a user's filtered, paged coupon list and one coupon's detail through the shared API,
 * with no state kept between calls. Both Observables subscribe on the io scheduler and emit on the
 * Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponModel {

    public Observable<CouponEntity> getCouponList(String key, String sign, String timestamp, String sort,
                                                  String type, String status, long userId, int pageIndex) {
        // The API order differs from this signature: userId and pageIndex come first, then type,
        // sort and status, so sort and type swap places.
        return RetrofitUtil.getDemoApi().getCouponList(key, sign, timestamp
                , userId, pageIndex, type, sort, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * couponId is passed straight through, and is not checked here.
     */
    public Observable<CouponShopDataEntity> getCouponDetail(String key, String sign, String timestamp, int couponId) {
        return RetrofitUtil.getDemoApi().getCouponDetail(key, sign, timestamp, couponId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
