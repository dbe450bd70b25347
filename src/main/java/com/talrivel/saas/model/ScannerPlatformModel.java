package com.talrivel.saas.model;

import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScannerPlatformModel {
    /**
     * This call takes appId instead of a token, and sign comes before timestamp. All three are
     * Strings, so an order mistake compiles silently.
     */
    public Observable<SettingEntity> checkVersion(String appId,String sign, String timestamp){
        return RetrofitUtil.getDemoApi()
                .checkVersion(appId,sign,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TenantInfoEntity> getTenantInfo(String token, String nonce, String timestamp, String sign){
        // This goes through getBossApi, while the other two methods here use getDemoApi.
        Observable<TenantInfoEntity> observable = RetrofitUtil.getBossApi()
                .getTenantInfo(token,nonce,timestamp,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<BottomNavigationEntity> getBottomNavigation(String token, String nonce, String timestamp){
        // No sign is passed here, unlike getTenantInfo.
        return RetrofitUtil.getDemoApi()
                .getBottomNavigation(token,nonce,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
