/*
 * Loads one paper's details, creates a free order and starts the exam. Each goes through
 * RetrofitUtil.getDemoApi(), with the subscription on Schedulers.io() and the results on the
 * Android main thread. The class has no fields, so each call stands alone.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 真题考试详情m
 */
public class RealExamDetailModel {
    public Observable<ExamPaperDataEntity> getExamPaperDetail(String key, String sign,
                                                              String timestamp, int examPaperId, long userId) {
        // examPaperId is an int and userId a long; both go to getRealExamPaperDetail unchanged.
        return RetrofitUtil.getDemoApi().getRealExamPaperDetail(key, sign, timestamp, examPaperId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //免费试看
    public Observable<PublicEntity> createFreeOrder(String key,
                                                    String sign,
                                                    String timestamp,
                                                    String userId, String payType, String shopData, String orderForm) {
        // This is the same call as ExamRealTopicModel.createFreeOrder.
        return RetrofitUtil.getDemoApi().createFreeOrder(key, sign, timestamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //真正考試
    public Observable<CreateCustomExamEntity> startTrueExam(String key, String sign,
                                                            String timestamp,
                                                            String userId, String examId) {
        // The same call as ExamRealTopicModel.startTrueExam; userId and examId are text and are
        // not checked here.
        return RetrofitUtil.getDemoApi().startTrueExam(key, sign,
                timestamp, userId, examId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
