/*
 * Covers self-assessment of an exam attempt: fetching its mark result, submitting a score for an
 * indexed item, loading the answer card and reading a question's collection state. Each method
 * forwards to RetrofitUtil.getDemoApi(), subscribes on Schedulers.io() and observes on the Android
 * main thread. No state is kept between calls.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.CollectionQuestionEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 自评m
 */
public class ExamSelfEvalModel {
    //自评结果
    public Observable<PublicEntity> examMark(String key, String sign, String timestamp, String userId, String examRecordId) {
        // Sends only userId and examRecordId; the PublicEntity result is passed to the subscriber
        // as the API returns it.
        return RetrofitUtil.getDemoApi().examMark(key, sign, timestamp, userId, examRecordId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //提交评定
    public Observable<PublicEntity> examMarkScore(String key, String sign, String timestamp, String userId, String id, String type, String index, String score) {
        // index and score are sent as text; nothing here checks their format or range.
        return RetrofitUtil.getDemoApi().examMarkScore(key, sign, timestamp, userId, id, type, index, score)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //获取答题卡
    public Observable<ExamCardEntity2> getExamCard(String key, String sign,
                                                   String timestamp, String userId, String examRecordId) {
        // Same API method and arguments as ExamBeginModel.getExamCard.
        return RetrofitUtil.getDemoApi().getExamCard(key, sign, timestamp, userId, examRecordId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //有题收藏状态
    public Observable<CollectionQuestionEntity> questionCollection(String key, String sign,
                                                                   String timestamp, long userId, int type, int examRecordId, int questionId) {
        // Same call and argument types as ExamBeginModel.questionCollection: a long userId and
        // ints for type, examRecordId and questionId.
        return RetrofitUtil.getDemoApi().questionCollection(key, sign, timestamp, userId,
                type, examRecordId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
