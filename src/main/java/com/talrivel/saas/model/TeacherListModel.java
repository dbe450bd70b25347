package com.talrivel.saas.model;

import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TeacherListModel {
    public Observable<TeacherListEntity> getTeacherList(String key, String sign, String timestamp, int pageNumber){
        // pageNumber is passed as an int, and results arrive on the main thread.
        return RetrofitUtil.getDemoApi()
                .getTeacherList(key,sign,timestamp,pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
