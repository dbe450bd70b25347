/*
 * Reads a user's profile and submits a real-name certification. Both are stateless calls on the
 * shared API whose Observables subscribe on the io scheduler and emit on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CertificateModel {

    public Observable<PublicEntity> getPersonalData(String key, String sign, String timestamp, String userId) {
        // This issues the API's getUserInfo request, and userId is a String here, unlike the long
        // user ids in AddMarksModel and CouponModel.
        return RetrofitUtil.getDemoApi().getUserInfo(key, sign, timestamp, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The API takes realName and certNo before userId, unlike this method's parameter list.
     */
    public Observable<PublicEntity> submitCertificate(String key, String sign, String timestamp, String userId, String realName, String certNo) {
        return RetrofitUtil.getDemoApi().certificationCheck(key, sign, timestamp, realName, certNo, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
