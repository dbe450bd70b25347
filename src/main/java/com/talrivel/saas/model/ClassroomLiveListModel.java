/*
 * Loads a page of live classroom courses filtered by subject ids and order type, and also loads
 * the subject data. Both methods forward their arguments unchanged to the shared API and return
 * Observables that subscribe on the io scheduler and deliver on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassroomLiveListModel {

    public Observable<LiveCourseListEntity> getClassroomLiveList(String key, String sign, String timestamp,
                                                                 String subjectIds, String orderType, int pageIndex) {
        return RetrofitUtil.getDemoApi().getClassroomLiveList(key, sign, timestamp
                , subjectIds, orderType, pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SubjectTypeEntity> setSubjectData(String key, String sign, String timestamp) {
        // Issues the same getSubjectData request as CourseListModel.getSubjectData and sends
        // nothing beyond key, sign and timestamp.
        return RetrofitUtil.getDemoApi().getSubjectData(key, sign, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
