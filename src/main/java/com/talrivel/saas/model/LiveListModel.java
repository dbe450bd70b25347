package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveListModel {
    /**
     * Despite the set prefix, this only fetches subject data and stores nothing.
     */
    public Observable<SubjectTypeEntity> setSubjectData(String siteId, String client, String token) {
        Observable<SubjectTypeEntity> subjectTypeEntityObservable = RetrofitUtil.getDemoApi().getSubjectData(siteId, client, token)
                      .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return subjectTypeEntityObservable;
    }

    public Observable<LiveCourseListEntity> getLiveList(String siteId, String client, String token, String time, String keyword,int id) {
        // time and keyword are both strings, so swapping them would compile and silently send the
        // wrong filter. id goes last.
        Observable<LiveCourseListEntity> liveCourseListEntityObservable = RetrofitUtil.getDemoApi().getLiveList(siteId, client, token, time, keyword,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return liveCourseListEntityObservable;
    }
}
