/*
 * Fetches a paper list, loads subjects, creates a free order and starts an exam. Each is an
 * Observable whose subscription runs on Schedulers.io() and whose results arrive on the Android
 * main thread. The class keeps no state. createFreeOrder and startTrueExam make the same API calls
 * as RealExamDetailModel, so either model can serve those two steps.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 真题等
 */
public class ExamRealTopicModel {
    //获取真题列表
    public Observable<ExamListEntity> getExamPaperList(String key, String sign, String timestamp, String subjectIds,
                                                       String order, String year, String userId,
                                                       String currentPage) {
        // The arguments are not passed in declaration order: currentPage goes fourth and
        // subjectIds sixth. Keep this mapping when reordering either parameter list.
        return RetrofitUtil.getDemoApi().getExamListData(key, sign, timestamp, currentPage, order, subjectIds, year, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取科目
    public Observable<SubjectTypeEntity> getSubjectType(String key, String sign, String timestamp) {
        // The same getSubjectData call that ExamPlanModel.getSubjectData makes, under a different
        // method name.
        return RetrofitUtil.getDemoApi().getSubjectData(key, sign, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //免费试看
    public Observable<PublicEntity> createFreeOrder(String key,
                                                    String sign,
                                                    String timestamp,
                                                    String userId, String payType, String shopData, String orderForm) {
        // This is the same call as RealExamDetailModel.createFreeOrder.
        return RetrofitUtil.getDemoApi().createFreeOrder(key, sign, timestamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //真正考试
    public Observable<CreateCustomExamEntity> startTrueExam(String key, String sign,
                                                            String timestamp,
                                                            String userId, String examId) {
        // userId and examId go as text without checks; RealExamDetailModel.startTrueExam makes the
        // identical call.
        return RetrofitUtil.getDemoApi().startTrueExam(key, sign,
                timestamp, userId, examId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
