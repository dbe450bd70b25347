package com.talrivel.saas.model;

import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudyCenterModel {
    /**
     * This takes no sign, unlike the course list call, and id is a long.
     */
    public Observable<StudyCenterEntity> getStudyCenterBasicData(String token, String nonce, String timestamp, long id){
        Observable<StudyCenterEntity> observable = RetrofitUtil.getDemoApi()
                .getStudyCenterBasicData(token,nonce,timestamp,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * organId is a long and pageSize an int. The remaining arguments are Strings passed by
     * position, so their order must match getStudyCenterCourseList.
     */
    public Observable<StudyCenterEntity> getStudyCenterCourseList(String token, String nonce, String timestamp, String sign, String os,
                                                                  String searchContext, String outId, long organId, int pageSize){
        Observable<StudyCenterEntity> observable = RetrofitUtil.getDemoApi()
                .getStudyCenterCourseList(token,nonce,timestamp,sign,os,searchContext,outId,organId,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
