package com.talrivel.saas.model;

import com.talrivel.saas.entity.CheckCodeEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each method builds its request on getDemoApi, runs it on the io scheduler and delivers results
 * on the Android main thread.
 */
public class UpdateUserInfoModel {
    public Observable<UserInfoEntity> updateNickname(String token, String nonce, String timestamp, String name, long id){
        // No sign is passed for the nickname change, unlike updatePassword. id is a long.
        return RetrofitUtil.getDemoApi()
                .updateNickname(token,nonce,timestamp,name,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> updatePassword(String token, String nonce, String timestamp, String sign,
                                                     String password, String newPassword, String confirmPassword,
                                                     long id){
        return RetrofitUtil.getDemoApi()
                .updatePassword(token,nonce,timestamp,sign,password,newPassword,confirmPassword,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> getPhoneCode(String token, String nonce, String timestamp, String sign, int ttId){
        // ttId is an int. The code is checked separately through checkPhoneCode, which returns
        // CheckCodeEntity rather than UserInfoEntity.
        return RetrofitUtil.getDemoApi()
                .getPhoneCode(token,nonce,timestamp,sign,ttId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckCodeEntity> checkPhoneCode(String token, String nonce, String timestamp, String sign, String code){
        return RetrofitUtil.getDemoApi()
                .checkPhoneCode(token,nonce,timestamp,sign,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> updatePhone(String phone, String phoneTail, String token, String nonce, String sign,
                                                  String timestamp, long id){
        return RetrofitUtil.getDemoApi()
                .updatePhone(phone,phoneTail,token,nonce,sign,timestamp,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> bindingPhone(String token, String nonce, String timestamp, String sign, String phone, long id){
        // This keeps the usual token-first order, unlike updatePhone.
        return RetrofitUtil.getDemoApi()
                .bindingPhone(token,nonce,timestamp,sign,phone,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> getEmailCode(String token, String nonce, String timestamp, String sign, int ttId){
        // This mirrors getPhoneCode, with checkEmailCode as its matching check.
        return RetrofitUtil.getDemoApi()
                .getEmailCode(token,nonce,timestamp,sign,ttId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckCodeEntity> checkEmailCode(String token, String nonce, String timestamp, String sign, String code){
        return RetrofitUtil.getDemoApi()
                .checkEmailCode(token,nonce,timestamp,sign,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> updateEmail(String email, String emailTail, String token, String nonce, String sign,
                                                  String timestamp, long id){
        return RetrofitUtil.getDemoApi()
                .updateEmail(email,emailTail,token,nonce,sign,timestamp,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> bindingEmail(String token, String nonce, String timestamp, String sign, String email, long id){
        return RetrofitUtil.getDemoApi()
                .bindingEmail(token,nonce,timestamp,sign,email,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> updateMotto(String token, String nonce, String timestamp, String motto, long id){
        // Like updateNickname, no sign is sent.
        return RetrofitUtil.getDemoApi()
                .updateMotto(token,nonce,timestamp,motto,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RsaEntity> getRsaSign(String token, String nonce, String timestamp){
        // This calls getSignKey and needs no sign itself, taking only token, nonce and timestamp.
        return RetrofitUtil.getDemoApi()
                .getSignKey(token,nonce,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
