package com.talrivel.saas.model;

import com.talrivel.saas.community.entity.ImageUploadEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class PersonalCenterModel {
    /**
     * This is the same user-info request as MeModel.getUserInfo, so keep the two in step.
     */
    public Observable<UserInfoEntity> getUserInfo(String key, String sign, String timestamp, long userId) {
        return RetrofitUtil.getDemoApi().getUserInfo(key, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传图片
     */
    public Observable<ImageUploadEntity> uploadImages(List<MultipartBody.Part> imageList) {
        // Only the multipart parts are sent, with no key, sign or timestamp. The list is forwarded
        // as given, so an empty list is still sent.
        return RetrofitUtil.getDemoApi().uploadImages(imageList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更换头像
     */
    public Observable<UserInfoEntity> updateAvatar(String key, String sign, String timestamp, String avatar, long id) {
        // The new avatar is given as a path string, not as file data.
        return RetrofitUtil.getDemoApi().updateAvatar(key, sign, timestamp, avatar, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> updateGenderOrBirthday(String key, String sign, String timestamp,
                                                             String gender, String birthday, long userId) {
        // One endpoint serves both fields. gender and birthday are forwarded unchanged as strings, and
        // userId comes last.
        return RetrofitUtil.getDemoApi().updateGenderOrBirthday(key, sign, timestamp, gender, birthday,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
