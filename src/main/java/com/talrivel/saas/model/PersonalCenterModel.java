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
    public Observable<UserInfoEntity> getUserInfo(String siteId, String client, String token, long userId) {
        return RetrofitUtil.getDemoApi().getUserInfo(siteId, client, token, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传图片
     */
    public Observable<ImageUploadEntity> uploadImages(List<MultipartBody.Part> imageList) {
        // Only the multipart parts are sent, with no site, client or token. The list is forwarded
        // as given, so an empty list is still sent.
        return RetrofitUtil.getDemoApi().uploadImages(imageList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更换头像
     */
    public Observable<UserInfoEntity> updateAvatar(String siteId, String client, String token, String smallImagePath, long id) {
        // The new avatar is given as a path string, not as file data.
        return RetrofitUtil.getDemoApi().updateAvatar(siteId, client, token, smallImagePath, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoEntity> updateGenderOrBirthday(String siteId, String client, String token,
                                                             String day, String type, long userId) {
        // One endpoint serves both fields. day and type are forwarded unchanged as strings, and
        // userId comes last.
        return RetrofitUtil.getDemoApi().updateGenderOrBirthday(siteId, client, token, day, type,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
