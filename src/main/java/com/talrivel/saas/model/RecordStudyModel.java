package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thin wrappers over RetrofitUtil.getDemoApi(). Each returned Observable does its upstream work on
 * the io scheduler and delivers results on the Android main thread, so subscribers may touch views
 * directly.
 */
public class RecordStudyModel {
    /**
     * All thirteen arguments are Strings passed by position, so a swapped pair still compiles.
     * Keep the order identical to savePlayRecordFlow's.
     */
    public Observable<PublicEntity> savePlayRecordFlow(String token, String nonce, String timestamp, String sign,
                                                       String courseId, String modelType, String modelId,
                                                       String resourceId, String duration, String playId,
                                                       String userId, String context, String versionId){
        Observable<PublicEntity> observable = RetrofitUtil.getDemoApi()
                .savePlayRecordFlow(token,nonce,timestamp,sign,courseId,modelType,modelId,resourceId,duration,playId,userId,context,versionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<PublicEntity> savePageCount(String token, String nonce, String timestamp, String sign, String os){
        Observable<PublicEntity> observable = RetrofitUtil.getDemoApi()
                .savePageCount(token,nonce,timestamp,sign,os)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<PublicEntity> recordUserDevice(String token, String nonce, String timestamp, String sign, String json){
        Observable<PublicEntity> observable = RetrofitUtil.getDemoApi()
                .recordUserDevice(token,nonce,timestamp,sign,json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
