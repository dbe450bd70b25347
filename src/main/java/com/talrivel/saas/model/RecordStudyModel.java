/*
 * Forwards three requests (savePlayRecordFlow, savePageCount and recordUserDevice) to the demo API
 * and returns each as an RxJava Observable of PublicEntity. Every method passes its arguments
 * through unchanged and in order. subscribeOn(Schedulers.io()) makes the request work run off the
 * main thread, and observeOn(AndroidSchedulers.mainThread()) makes results and errors reach
 * subscribers on the Android main thread. No state is kept between calls.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecordStudyModel {
    /**
     * All thirteen arguments are Strings, including duration, watchDuration and finish, and they
     * go out by position, so swapping two of them still compiles.
     */
    public Observable<PublicEntity> savePlayRecordFlow(String key, String sign, String timestamp, String courseId,
                                                       String catalogId, String duration, String buyCourseId,
                                                       String materialTypeKey, String finish, String source,
                                                       String userId, String materialId, String watchDuration){
        return RetrofitUtil.getDemoApi()
                .savePlayRecordFlow(key,sign,timestamp,courseId,catalogId,duration,buyCourseId,materialTypeKey,finish,source,userId,materialId,watchDuration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> savePageCount(String key, String sign, String timestamp, String pageKey, String fromSource){
        return RetrofitUtil.getDemoApi()
                .savePageCount(key,sign,timestamp,pageKey,fromSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> recordUserDevice(String key, String sign, String timestamp, String userId, String type){
        return RetrofitUtil.getDemoApi()
                .recordUserDevice(key,sign,timestamp,userId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
