package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Both calls subscribe on the IO scheduler and deliver their results on the main thread.
 */
public class CertificateModel {

    public Observable<PublicEntity> getPersonalData(String siteId, String userId, String timestamp, String token) {
        return RetrofitUtil.getDemoApi().getUserInfo(siteId, userId, timestamp, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The API takes timestamp and nonce before sign, unlike this method's parameter list.
     */
    public Observable<PublicEntity> submitCertificate(String siteId, String userId, String token, String sign, String timestamp, String nonce) {
        return RetrofitUtil.getDemoApi().certificationCheck(siteId, userId, token, timestamp, nonce, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
