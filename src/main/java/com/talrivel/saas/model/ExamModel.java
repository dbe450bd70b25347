/*
 * Wraps the exam home page's three API calls. Each one subscribes on the io scheduler and delivers
 * on the main thread, and signing is left to the caller.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ExamChartEntity;
import com.talrivel.saas.entity.ExamCountEntity;
import com.talrivel.saas.entity.ExamSelectSubject;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests behind the exam home page.
 */
public class ExamModel {

    /**
     * 获取考试首页用户最后选择的专业
     */
    public Observable<ExamSelectSubject> getSelectSubject(String key, String sign, String timestamp, long userId) {
        // Unlike most other models here, the user id is passed as a long, not a String.
        return RetrofitUtil.getDemoApi().getSelectSubject(key, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取考试首页用户数据
     */
    public Observable<ExamCountEntity> getExamUserData(String key, String sign, String timestamp, long userId) {
        // This returns the user's counts for the home page; the arguments are passed straight
        // through.
        return RetrofitUtil.getDemoApi().getExamUserData(key, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取考试首页做题趋势数据
     */
    public Observable<ExamChartEntity> getExamChartData(String key, String sign, String timestamp, int period, long userId) {
        // This calls the API's getExamCount method. The period is passed through to the server
        // unchanged.
        return RetrofitUtil.getDemoApi().getExamCount(key, sign, timestamp, period, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
