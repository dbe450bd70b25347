/*
 * Looks up test sites for given subjects and starts a point exam. Both results are returned as
 * Observables whose subscription runs on Schedulers.io() and whose results arrive on the Android
 * main thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no fields, so the two calls are independent of each other.
 */
public class ExamPracticeModel {
    public Observable<ExamSitesEntity> getExamSites(String key, String sign, String timestamp,
                                                    String subjectIds) {
        // Forwards to getTestSite, an API method with a different name from this one; subjectIds
        // is the only value sent beyond key, sign and timestamp.
        return RetrofitUtil.getDemoApi().getTestSite(key, sign, timestamp, subjectIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns CreateCustomExamEntity, like the exam starters in the other models; userId, pointId
     * and subjectIds are all text.
     */
    public Observable<CreateCustomExamEntity> startPointExam(String key, String sign,
                                                             String timestamp,
                                                             String userId, String pointId,
                                                             String subjectIds,
                                                             int mode, String filtration, String number) {
        // mode is the only int; filtration and number are sent as text and not checked here.
        return RetrofitUtil.getDemoApi()
                .startPointExam(key, sign, timestamp, userId, pointId, subjectIds, mode, filtration, number)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
