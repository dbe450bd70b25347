/*
 * Wraps four calls: three lookups that send only key, sign, timestamp and a text userId, and
 * startExamFreeCustom, which also sends custom. Each one delegates to RetrofitUtil.getDemoApi(),
 * runs the subscription on Schedulers.io() and delivers results on the Android main thread. The
 * class holds no state between calls.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.GroupExamRecordEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//自主记录model
public class ExamFreeRecordModel {
    //专业引导
    public Observable<ExamMajorTvEntity> getMajorTv(String key, String sign,
                                                    String timestamp, String userId) {
        // Takes the same four inputs as getGroupExamRecord and getExamSubject; the three differ
        // only in the API method they call and the entity type they return.
        return RetrofitUtil.getDemoApi().getMajorTv(key, sign,
                timestamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取考次
    public Observable<GroupExamRecordEntity> getGroupExamRecord(String key, String sign,
                                                                String timestamp, String userId) {
        // No page number is sent here, unlike the list calls in the other models, so the whole
        // result comes from one request.
        return RetrofitUtil.getDemoApi().getGroupExamRecord(key, sign, timestamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取考试科目
    public Observable<ExamSelectSubject> getExamSubject(String key, String sign,
                                                        String timestamp, String userId) {
        // userId is forwarded as text without a null or empty check, as in the two lookups above.
        return RetrofitUtil.getDemoApi().getExamSubject(key, sign,
                timestamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //开始自定义考试
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String key,
                                                                  String sign, String timestamp, String userId, String custom) {
        // custom follows userId; both are sent as text and not checked here.
        return RetrofitUtil.getDemoApi().startExamFreeCustom(key, sign,
                timestamp, userId, custom)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread());
    }

}
