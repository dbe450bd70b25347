/*
 * Groups the tenant-selection calls with two calls that ScannerPlatformModel also offers.
 * getTenantList, checkTenant and getTenantInfo go through getBossApi, while checkVersion and
 * getBottomNavigation go through getDemoApi. Every method returns an Observable that runs its
 * request on the io scheduler and delivers on the Android main thread. The methods share no state
 * and may be called in any order.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.CheckEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SelectionPlatformModel {
    /**
     * Takes key, sign and timestamp like the demo calls, although it goes to the boss API.
     */
    public Observable<SelectionPlatformEntity> getTenantList(String key, String sign, String timestamp){
        return RetrofitUtil.getBossApi()
                .getTenantList(key,sign,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * id is the only non-String argument and travels as a long after token, nonce and timestamp;
     * no sign is passed.
     */
    public Observable<CheckEntity> checkTenant(String token, String nonce, String timestamp, long id){
        Observable<CheckEntity> observable = RetrofitUtil.getBossApi()
                .checkTenant(token,nonce,timestamp,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<TenantInfoEntity> getTenantInfo(String token, String nonce, String timestamp, String sign){
        Observable<TenantInfoEntity> observable = RetrofitUtil.getBossApi()
                .getTenantInfo(token,nonce,timestamp,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * This is the same request as SettingModel.checkVersion and ScannerPlatformModel.checkVersion.
     */
    public Observable<SettingEntity> checkVersion(String key,String sign, String timestamp){
        return RetrofitUtil.getDemoApi()
                .checkVersion(key,sign,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request as ScannerPlatformModel.getBottomNavigation.
     */
    public Observable<BottomNavigationEntity> getBottomNavigation(String key, String sign, String timestamp){
        return RetrofitUtil.getDemoApi()
                .getBottomNavigation(key,sign,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
