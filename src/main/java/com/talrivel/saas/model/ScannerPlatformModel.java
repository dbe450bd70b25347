/*
 * Wraps three requests as RxJava Observables: checkVersion and getBottomNavigation go through
 * getDemoApi, and getTenantInfo goes through getBossApi. Each runs its request on the io scheduler
 * and delivers results on the Android main thread, and the class holds no state.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScannerPlatformModel {
    public Observable<SettingEntity> checkVersion(String key,String sign, String timestamp){
        return RetrofitUtil.getDemoApi()
                .checkVersion(key,sign,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the demo calls, sign comes last here, after token, nonce and timestamp;
     * SelectionPlatformModel.getTenantInfo uses the same order.
     */
    public Observable<TenantInfoEntity> getTenantInfo(String token, String nonce, String timestamp, String sign){
        Observable<TenantInfoEntity> observable = RetrofitUtil.getBossApi()
                .getTenantInfo(token,nonce,timestamp,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<BottomNavigationEntity> getBottomNavigation(String key, String sign, String timestamp){
        return RetrofitUtil.getDemoApi()
                .getBottomNavigation(key,sign,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
