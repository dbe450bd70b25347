/*
 * Wraps the demo API's profile-editing requests: nickname, password and motto, phone and email
 * changes that use verification codes, and fetching an RSA value through getSignKey. Every method
 * passes its arguments through in order and returns an Observable that runs on the io scheduler
 * and delivers on the Android main thread. The methods do not call one another. Any sequence is
 * therefore left to the caller, such as getPhoneCode, then checkPhoneCode, then updatePhone or
 * bindingPhone. Supplying rsaSign from getRsaSign before updatePassword is likewise the caller's
 * job.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CheckCodeEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateUserInfoModel {
    public Observable<UserInfoEntity> updateNickname(String key, String sign, String timestamp, String name, long id){
        // id is a long.
        return RetrofitUtil.getDemoApi()
                .updateNickname(key,sign,timestamp,name,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * nowPwd, newPwd and confirmPwd are sent as given, and no comparison of newPwd with confirmPwd
     * happens here; rsaSign precedes the long id.
     */
    public Observable<UserInfoEntity> updatePassword(String key, String sign, String timestamp, String nowPwd,
                                                     String newPwd, String confirmPwd, String rsaSign,
                                                     long id){
        return RetrofitUtil.getDemoApi()
                .updatePassword(key,sign,timestamp,nowPwd,newPwd,confirmPwd,rsaSign,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> getPhoneCode(String key, String sign, String timestamp, String mobile, int status){
        // status is an int. The code is checked separately through checkPhoneCode, which returns
        // CheckCodeEntity rather than UserInfoEntity.
        return RetrofitUtil.getDemoApi()
                .getPhoneCode(key,sign,timestamp,mobile,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns CheckCodeEntity, not UserInfoEntity, so its result is handled differently from the
     * update calls.
     */
    public Observable<CheckCodeEntity> checkPhoneCode(String key, String sign, String timestamp, String mobile, String code){
        return RetrofitUtil.getDemoApi()
                .checkPhoneCode(key,sign,timestamp,mobile,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes both oldCode and code, unlike bindingPhone, which takes a single code; mobile comes
     * before both.
     */
    public Observable<UserInfoEntity> updatePhone(String key, String sign, String timestamp, String mobile, String oldCode,
                                                  String code, long id){
        return RetrofitUtil.getDemoApi()
                .updatePhone(key,sign,timestamp,mobile,oldCode,code,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has the same shape as updatePhone without oldCode, and the id stays a long.
     */
    public Observable<UserInfoEntity> bindingPhone(String key, String sign, String timestamp, String mobile, String code, long id){
        return RetrofitUtil.getDemoApi()
                .bindingPhone(key,sign,timestamp,mobile,code,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors getPhoneCode with email in place of mobile; status is an int passed unchanged.
     */
    public Observable<UserInfoEntity> getEmailCode(String key, String sign, String timestamp, String email, int status){
        return RetrofitUtil.getDemoApi()
                .getEmailCode(key,sign,timestamp,email,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors checkPhoneCode and likewise returns CheckCodeEntity.
     */
    public Observable<CheckCodeEntity> checkEmailCode(String key, String sign, String timestamp, String email, String code){
        return RetrofitUtil.getDemoApi()
                .checkEmailCode(key,sign,timestamp,email,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like updatePhone, this takes oldCode then code, here for the email address.
     */
    public Observable<UserInfoEntity> updateEmail(String key, String sign, String timestamp, String email, String oldCode,
                                                  String code, long id){
        return RetrofitUtil.getDemoApi()
                .updateEmail(key,sign,timestamp,email,oldCode,code,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like bindingPhone, this takes a single code, here for the email address.
     */
    public Observable<UserInfoEntity> bindingEmail(String key, String sign, String timestamp, String email, String code, long id){
        return RetrofitUtil.getDemoApi()
                .bindingEmail(key,sign,timestamp,email,code,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * motto is sent as given, and the id is a long as in updateNickname.
     */
    public Observable<UserInfoEntity> updateMotto(String key, String sign, String timestamp, String motto, long id){
        return RetrofitUtil.getDemoApi()
                .updateMotto(key,sign,timestamp,motto,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RsaEntity> getRsaSign(String key, String sign, String timestamp){
        // This calls getSignKey, taking only key, sign and timestamp.
        return RetrofitUtil.getDemoApi()
                .getSignKey(key,sign,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
