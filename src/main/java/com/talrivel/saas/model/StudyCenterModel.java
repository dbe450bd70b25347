package com.talrivel.saas.model;

import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudyCenterModel {
    /**
     * Unlike the course list call, this takes only the user id, and id is a long.
     */
    public Observable<StudyCenterEntity> getStudyCenterBasicData(String key, String sign, String timestamp, long id){
        return RetrofitUtil.getDemoApi()
                .getStudyCenterBasicData(key,sign,timestamp,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId is a long and currentPage an int. The remaining arguments are Strings passed by
     * position, so their order must match getStudyCenterCourseList.
     */
    public Observable<StudyCenterEntity> getStudyCenterCourseList(String key, String sign, String timestamp, String courseName, String expire,
                                                                  String subjectIds, String orderType, long userId, int currentPage){
        return RetrofitUtil.getDemoApi()
                .getStudyCenterCourseList(key,sign,timestamp,courseName,expire,subjectIds,orderType,userId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
