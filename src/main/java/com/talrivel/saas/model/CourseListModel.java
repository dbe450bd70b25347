/*
 * Fetches a filtered, paged course list and the subject data through the shared API. Both
 * Observables subscribe on the io scheduler and emit on the Android main thread, and no state is
 * kept between calls.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseListModel {

    public Observable<CourseListEntity> getCourseList(String key, String sign, String timestamp,
                                                      String orderType, String name, String siteSubjectId,
                                                      String year, String courseTypeKey, int pageIndex) {
        // The API takes two more arguments than this method exposes, and both are passed as null
        // on every call.
        return RetrofitUtil.getDemoApi().getCourseList(key, sign, timestamp
                , orderType, name, siteSubjectId, year, courseTypeKey, pageIndex, null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SubjectTypeEntity> getSubjectData(String key, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getSubjectData(key, sign, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
