/*
 * Wraps the account and login endpoints of the Retrofit API from RetrofitUtil.getDemoApi(). Each
 * method forwards its arguments unchanged to one API call and returns an Observable that runs on
 * the io scheduler and delivers on the Android main thread. Nothing here subscribes, so the caller
 * must subscribe and dispose, and the presenter or view can touch widgets in onNext.
 */
package com.talrivel.saas.v2.login;

import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.PublicStringEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountModel {

    /**
     * Returns the entity that reports which third-party login options are on;
     * LoginActivity.thridPartySign reads its QQ and WX values.
     */
    public Observable<JudgeThirdPartySignEntity> getLoginWays(String appKey, String timestamp, String sign) {
        return RetrofitUtil
                .getDemoApi()
                .getThirdPartySign(appKey, timestamp, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Binds a third-party account (openId, openName, headUrl) to a mobile number proven by
     * smsCode, keyed by bindingSign; the eight strings are passed in this exact order.
     */
    public Observable<PublicEntity> bindingWithThirdParty(String bindingSign, String mobile, String smsCode, String openId, String openName, String headUrl, String type, String platformName) {
        return RetrofitUtil
                .getDemoApi()
                .loginBinding(bindingSign, mobile, smsCode, openId, openName, headUrl, type, platformName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Asks the server to send an SMS code to phone; type tells the server which flow the code is
     * for.
     */
    public Observable<PublicEntity> sendMobileCode(String appKey, String phone, String type, String timestamp, String sign) {
        return RetrofitUtil
                .getDemoApi()
                .sendMobileCode(appKey, phone, type, timestamp, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Checks verCode against phoneNumber; the reply is a PublicStringEntity rather than a
     * PublicEntity.
     */
    public Observable<PublicStringEntity> checkVerCode(String appKey, String phoneNumber, String verCode, String type, String timestamp, String sign) {
        return RetrofitUtil
                .getDemoApi()
                .validMobileCode(appKey, phoneNumber, verCode, type, timestamp, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Fetches an RsaEntity for the given appKey, timestamp and sign.
     */
    public Observable<RsaEntity> getRsaSign(String appKey, String timestamp, String sign) {
        return RetrofitUtil
                .getDemoApi()
                .getSignKey(appKey, timestamp, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Argument order here puts type before sign, and the API call receives them in that same
     * order.
     */
    public Observable<PublicEntity> findPassword(String phoneNumber, String verCode, String pwd, String prePwd, String appKey, String timestamp, String type, String sign) {
        return RetrofitUtil
                .getDemoApi()
                .findBackPassword(phoneNumber, verCode, pwd, prePwd, appKey, timestamp, type, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unlike findPassword, sign comes before type and phoneNum here, and the reply is a
     * UserInfoEntity; swapping the order would send the wrong field under each parameter.
     */
    public Observable<UserInfoEntity> updatePassword(String userId, String pwd, String prePwd, String appKey, String timestamp, String sign, String type, String phoneNum) {
        return RetrofitUtil
                .getDemoApi()
                .updateUserPwd(userId, pwd, prePwd, appKey, timestamp, sign, type, phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs in with an SMS code instead of a password; type is the last argument.
     */
    public Observable<PublicEntity> loginByCode(String appKey, String mobile, String code, String timestamp, String sign, String type) {
        return RetrofitUtil
                .getDemoApi()
                .loginByCode(appKey, mobile, code, timestamp, sign, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
