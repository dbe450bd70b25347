package com.talrivel.saas.model;

import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class SysFeedBackModel {
    /**
     * Only the multipart parts are sent, with no key, sign or timestamp. The underlying
     * call is updateImg.
     */
    public Observable<ImgEntity> upLoadImage(List<MultipartBody.Part> partList) {
        return RetrofitUtil.getDemoApi()
                .updateImg(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * imageUrls is one String however many images were uploaded. context and feedBackEmail are
     * passed through unchanged.
     */
    public Observable<PublicEntity> submitFeedback(String key, String sign, String timestamp, String userId, String context,
                                                   String feedBackEmail, String imageUrls){
        return RetrofitUtil.getDemoApi()
                .submitFeedback(key, sign, timestamp, userId, context, feedBackEmail, imageUrls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
