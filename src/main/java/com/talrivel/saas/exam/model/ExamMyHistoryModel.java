/*
 * Loads a user's exam history page by page and the report for one attempt, starts an attempt again
 * and fetches its questions. Each method forwards its arguments unchanged to
 * RetrofitUtil.getDemoApi(), subscribes on Schedulers.io() and observes on the Android main
 * thread. No state is kept between calls. startAgainExam returns CreateCustomExamEntity, the type
 * the exam-start calls in the other models also return.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的历史数据
 */
public class ExamMyHistoryModel {
    /**
     * The class keeps no page counter or sort state; the caller tracks currentPage and order and
     * sends both on every call.
     */
    public Observable<ExamMyHistoryEntity> getExamHistory(String key,
                                                          String sign,
                                                          String timestamp,
                                                          long userId, int order, int type, int currentPage) {
        // userId is a long, but order, type and currentPage are ints.
        return RetrofitUtil.getDemoApi().getExamHistory(key, sign,
                timestamp, userId, order, type, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    /**
     * examRecordId precedes userId in this call, the reverse of startAgainExam below; both are
     * Strings, so swapping them still compiles but sends the ids in the wrong places.
     */
    public Observable<SelfEvaluationEntity> getExamReport(String key,
                                                          String sign,
                                                          String timestamp, String examRecordId, String userId) {
        // Unlike getExamHistory, both ids travel as text here.
        return RetrofitUtil.getDemoApi().getExamReport(key, sign,
                timestamp, examRecordId, userId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    public Observable<CreateCustomExamEntity> startAgainExam(String key,
                                                             String sign, String timestamp, String userId, String examRecordId) {
        // Takes userId first and then examRecordId, both as text, and returns the newly created
        // exam's entity.
        return RetrofitUtil.getDemoApi().startAgainExam(key, sign,
                timestamp, userId, examRecordId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    public Observable<ExamQuestionEntity> getExamQuestion(String key,
                                                          String sign,
                                                          String timestamp,
                                                          String userId, String type, String examRecordId, String currentPage) {
        // This is the same API method as ExamBeginModel.getExamQuestion.
        return RetrofitUtil.getDemoApi()
                .getExamQuestion(key, sign, timestamp, userId, type, examRecordId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
