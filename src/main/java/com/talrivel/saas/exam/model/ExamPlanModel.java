/*
 * Serves the exam-plan flow: shop switches and subjects, a filtered plan list, responding to a
 * plan, starting or continuing a plan exam, loading its questions, and a pair of face-check calls.
 * Seven of the nine methods send key, sign and timestamp first, while needCheckFace and checkUser
 * send a token instead. Every call delegates to RetrofitUtil.getDemoApi(), subscribes on
 * Schedulers.io() and observes on the Android main thread. The class has no fields, so callers
 * must keep whatever order the flow needs.
 */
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
    public Observable<ShopSwitchEntity> getShopSwitch(String key, String sign, String timestamp) {
        // Only key, sign and timestamp are sent; the result is observed on the Android main
        // thread.
        return RetrofitUtil.getDemoApi().getShopSwitch(key, sign, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取科目
    public Observable<SubjectTypeEntity> getSubjectData(String key, String sign, String timestamp) {
        // The same getSubjectData call that ExamRealTopicModel.getSubjectType makes, returning
        // SubjectTypeEntity.
        return RetrofitUtil.getDemoApi().getSubjectData(key, sign, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取计划列表
    public Observable<ExamPlanEntity> getExamPlan(String key, String sign,
                                                  String timestamp, String subjectIds,
                                                  String typeStatus, String year, String name,
                                                  long userId, int currentPage) {
        // The filters subjectIds, typeStatus, year and name are text and go in declaration order,
        // followed by userId and currentPage; none is checked, so an empty filter is forwarded as
        // an empty string.
        return RetrofitUtil.getDemoApi()
                .getExamPlan(key, sign, timestamp, subjectIds, typeStatus, year, name, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取考试计划res
    public Observable<PublicEntity> respondExamPlan(String key, String sign,
                                                    String timestamp, int examPlanId, long userId) {
        // examPlanId comes before userId here, the same order used by startExamPlan and
        // continueExamPlan below.
        return RetrofitUtil.getDemoApi().respondExamPlan(key, sign,
                timestamp, examPlanId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //计时考试
    public Observable<CreateCustomExamEntity> startExamPlan(String key,
                                                            String sign, String timestamp, int examPlanId, int planId, int examSource, int type, long userId) {
        // examSource is an int flag passed as is. type is an int but userId a long.
        return RetrofitUtil.getDemoApi().startExamPlan(key, sign,
                timestamp, examPlanId, planId, examSource, type, userId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //继续考试
    public Observable<CreateCustomExamEntity> continueExamPlan(String key,
                                                               String sign, String timestamp, int examPlanId, int planId, long userId) {
        // This takes the same examPlanId, planId and userId as startExamPlan, but without
        // examSource or type.
        return RetrofitUtil.getDemoApi().continueExamPlan(key, sign,
                timestamp, examPlanId, planId, userId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //获取试题信息
    public Observable<ExamQuestionEntity> getExamQuestion(String key,
                                                          String sign,
                                                          String timestamp,
                                                          String userId, String type, String examRecordId, String currentPage) {
        // This is the same call as ExamMyHistoryModel.getExamQuestion.
        return RetrofitUtil.getDemoApi()
                .getExamQuestion(key, sign, timestamp, userId, type, examRecordId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //是否需要人脸识别
    public Observable<FaceControlEntity> needCheckFace(String token, String userId,
                                                       String companyId, int planId, String realPaperId, String subjectId) {
        // Takes a token instead of key, sign and timestamp, plus a text companyId; planId is the
        // only int, and the result is a FaceControlEntity.
        return RetrofitUtil.getDemoApi().needCheckFace(token, userId,
                companyId, planId, realPaperId, subjectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same token, userId and companyId as needCheckFace, plus faceNo, and returns a
     * plain PublicEntity.
     */
    public Observable<PublicEntity> checkUser(String token, String userId,
                                              String companyId, String faceNo) {
        // faceNo is forwarded exactly as given; this method checks neither its format nor whether
        // it is empty.
        return RetrofitUtil.getDemoApi().checkUser(token, userId,
                companyId, faceNo)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
