/*
 * Wraps three demo-API requests as Observables that run on the io scheduler and deliver on the
 * Android main thread. One is a version check returning SettingEntity; the other two fetch and
 * close ads, and both of those return AdsEntity.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.AdsEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingModel {
    public Observable<SettingEntity> checkVersion(String key,String sign, String timestamp){
        return RetrofitUtil.getDemoApi()
                .checkVersion(key,sign,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdsEntity> getAds(String key, String sign, String timestamp, String mobileId){
        return RetrofitUtil.getDemoApi()
                .getAds(key,sign,timestamp,mobileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * popupSloganDetailId is passed unchanged, and the response type is AdsEntity, the same as
     * getAds.
     */
    public Observable<AdsEntity> closeAds(String key, String sign, String timestamp, String popupSloganDetailId){
        return RetrofitUtil.getDemoApi()
                .closeAds(key,sign,timestamp,popupSloganDetailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
