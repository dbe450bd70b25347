package com.talrivel.saas.model;

import com.talrivel.saas.entity.AdsEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Results from every call here arrive on the Android main thread.
 */
public class SettingModel {
    /**
     * The appId, sign, timestamp order differs from the token-first calls. Swapped Strings still
     * compile.
     */
    public Observable<SettingEntity> checkVersion(String appId,String sign, String timestamp){
        return RetrofitUtil.getDemoApi()
                .checkVersion(appId,sign,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdsEntity> getAds(String token, String nonce, String timestamp, String sign){
        return RetrofitUtil.getDemoApi()
                .getAds(token,nonce,timestamp,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The ad id comes first, before token. All four are Strings, so callers must keep this order.
     */
    public Observable<AdsEntity> closeAds(String id, String token, String nonce, String timestamp){
        return RetrofitUtil.getDemoApi()
                .closeAds(id,token,nonce,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
