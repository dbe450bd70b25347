/*
 * Supports asking a question: it fetches question classifications for a teacher, uploads image
 * file parts and submits the question itself. Each call is an Observable subscribed on the io
 * scheduler and observed on the Android main thread. The methods do not call one another, so any
 * result one of them needs from another is passed in by the caller.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PutQuestionEntity;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class PutQuestionModel {

    /**
     * 获取问题分类
     */
    public Observable<QuestionClassificationEntity> getQuestionDetailData(String key, String sign, String timestamp, String teacherId) {
        // Calls the API's getQuestionClassification, and teacherId is its only argument beyond
        // key, sign and timestamp.
        return RetrofitUtil.getDemoApi()
                .getQuestionClassification(key, sign, timestamp, teacherId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提问啦
     */
    public Observable<PutQuestionEntity> putQuestion(String key, String sign, String timestamp, String privacy,
                                                     String typeId, String teacherId, String context,
                                                     String imageStr, String userId, String packageId,
                                                     String courseId, String catalogId) {
        // The twelve string arguments go through in this order. The API's two trailing parameters
        // always receive null, so callers of this method cannot set them.
        return RetrofitUtil.getDemoApi()
                .putQuestion(key, sign, timestamp, privacy,
                        typeId, teacherId, context,
                        imageStr, userId, packageId,
                        courseId, catalogId,null,null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> files) {
        // Like uploadImages, this sends only the file parts, with no key, sign or timestamp.
        return RetrofitUtil.getDemoApi().updateImg(files)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
