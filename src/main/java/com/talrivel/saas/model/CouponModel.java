package com.talrivel.saas.model;

import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each Observable sends its request only once subscribed, on an IO thread, and delivers on the
 * main thread.
 */
public class CouponModel {

    /**
     * sign, timestamp and sequence carry the list's filter as CouponPresenter passes it: the sort,
     * type and status choices of CouponFragment.
     */
    public Observable<CouponEntity> getCouponList(String siteId, String userId, String token, String sign,
                                                  String timestamp, String sequence, long nowTime, int pageIndex) {
        return RetrofitUtil.getDemoApi().getCouponList(siteId, userId, token
                , nowTime, pageIndex, timestamp, sign, sequence).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageIndex is passed straight through, and no bounds are checked here.
     */
    public Observable<CouponShopDataEntity> getCouponDetail(String siteId, String userId, String token, int pageIndex) {
        return RetrofitUtil.getDemoApi().getCouponDetail(siteId, userId, token, pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
