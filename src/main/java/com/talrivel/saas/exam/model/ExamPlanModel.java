package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamPlanEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.tencentface.FaceControlEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 考试计划m
 */
public class ExamPlanModel {
    //获取考试功能选项
    public Observable<ShopSwitchEntity> getShopSwitch(String token, String userId, String companyId) {
        // Only token, userId and companyId are sent; the result is observed on the Android main
        // thread.
        return RetrofitUtil.getDemoApi().getShopSwitch(token, userId, companyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取科目
    public Observable<SubjectTypeEntity> getSubjectData(String token, String userId, String companyId) {
        return RetrofitUtil.getDemoApi().getSubjectData(token, userId, companyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取计划列表
    public Observable<ExamPlanEntity> getExamPlan(String token, String userId,
                                                  String companyId, String subjectId,
                                                  String orderType, String keyword, String sign,
                                                  long planId, int effect) {
        // planId is a long here, while startExamPlan, continueExamPlan and needCheckFace take it
        // as an int. A planId above 2147483647 fits this call but not those.
        return RetrofitUtil.getDemoApi()
                .getExamPlan(token, userId, companyId, subjectId, orderType, keyword, sign, planId, effect)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取考试计划res
    public Observable<PublicEntity> respondExamPlan(String token, String userId,
                                                    String companyId, int operate, long planId) {
        // operate is forwarded as given; its meaning is set by the server.
        return RetrofitUtil.getDemoApi().respondExamPlan(token, userId,
                companyId, operate, planId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //计时考试
    public Observable<CreateCustomExamEntity> startExamPlan(String token,
                                                            String userId, String companyId, int planId, int paperId, int isTiming, int primaryId, long secondaryId) {
        // isTiming is an int flag passed as is. primaryId is an int but secondaryId a long.
        return RetrofitUtil.getDemoApi().startExamPlan(token, userId,
                companyId, planId, paperId, isTiming, primaryId, secondaryId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //继续考试
    public Observable<CreateCustomExamEntity> continueExamPlan(String token,
                                                               String userId, String companyId, int planId, int paperId, long secondaryId) {
        // This takes the same planId, paperId and secondaryId as startExamPlan, but without
        // isTiming or primaryId.
        return RetrofitUtil.getDemoApi().continueExamPlan(token, userId,
                companyId, planId, paperId, secondaryId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //获取试题信息
    public Observable<ExamQuestionEntity> getExamQuestion(String token,
                                                          String userId,
                                                          String companyId,
                                                          String subjectId, String realPaperId, String paperId, String examRecordId) {
        // This is the same positional call as ExamMyHistoryModel.getExamQuestion, with realPaperId
        // in the slot ExamBeginModel uses for paperId.
        return RetrofitUtil.getDemoApi()
                .getExamQuestion(token, userId, companyId, subjectId, realPaperId, paperId, examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //是否需要人脸识别
    public Observable<FaceControlEntity> needCheckFace(String token, String userId,
                                                       String companyId, int planId, String realPaperId, String subjectId) {
        // planId is an int here, while realPaperId and subjectId are text.
        return RetrofitUtil.getDemoApi().needCheckFace(token, userId,
                companyId, planId, realPaperId, subjectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> checkUser(String token, String userId,
                                              String companyId, String faceNo) {
        // faceNo is forwarded as given; nothing here checks it.
        return RetrofitUtil.getDemoApi().checkUser(token, userId,
                companyId, faceNo)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
