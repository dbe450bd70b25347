/*
 * Loads subject type data and pages of the live course list as Observables that subscribe on the
 * io scheduler and emit on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveListModel {
    /**
     * Calls the API's getSubjectData with only key, sign and timestamp, and returns its result
     * with the schedulers applied.
     */
    public Observable<SubjectTypeEntity> setSubjectData(String key, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getSubjectData(key, sign, timestamp)
                      .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveCourseListEntity> getLiveList(String key, String sign, String timestamp, String subjectIds, String orderType,int currentPage) {
        // subjectIds and orderType are both strings, so swapping them would compile and silently send the
        // wrong filter. currentPage goes last.
        return RetrofitUtil.getDemoApi().getLiveList(key, sign, timestamp, subjectIds, orderType,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
