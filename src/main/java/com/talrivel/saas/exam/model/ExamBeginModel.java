/*
 * Exposes the calls that drive one exam attempt as RxJava Observables: starting a new one, paging
 * through questions, loading the answer card, saving answers and the final record, course exams
 * and the question collection call. Every method delegates to RetrofitUtil.getDemoApi(),
 * subscribes on Schedulers.io() and observes on the Android main thread. The class keeps no state,
 * so it enforces no call order; that is left to callers. Seven of the eight methods send an
 * examRecordId, and getNewCourseExam is the only one that does not.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.CollectionQuestionEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no fields; each method builds a fresh Observable per call, so one instance can serve any
 * number of requests.
 */
public class ExamBeginModel {
    public Observable<ExamQusDetailsEntity> startExam(String key, String sign,
                                                      String timestamp, String userId, String examRecordId) {
        // userId and examRecordId are text here, so callers holding numbers must convert them
        // first; neither is checked for null or empty.
        return RetrofitUtil.getDemoApi().startExam(key, sign, timestamp,
                userId, examRecordId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    public Observable<ExamQuestionEntity> getExamQuestion(String key,
                                                          String sign,
                                                          String timestamp,
                                                          String userId, String type, String examRecordId, String currentPage) {
        // type and currentPage are text as well; ExamMyHistoryModel and ExamPlanModel reach this
        // same API method with identical arguments.
        return RetrofitUtil.getDemoApi()
                .getExamQuestion(key, sign, timestamp, userId, type, examRecordId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    public Observable<ExamCardEntity2> getExamCard(String key, String sign,
                                                   String timestamp, String userId, String examRecordId) {
        // Identical to ExamSelfEvalModel.getExamCard: same API method, same arguments, same
        // ExamCardEntity2 result.
        return RetrofitUtil.getDemoApi().getExamCard(key, sign, timestamp, userId, examRecordId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> saveQuestionRecord(String key, String sign,
                                                       String timestamp,
                                                       String userId, String examRecordId, String questionRecordId, String userAnswer) {
        // userAnswer is forwarded as the exact text given, with no trimming or formatting,
        // alongside examRecordId and questionRecordId.
        return RetrofitUtil.getDemoApi()
                .saveQuestionRecord(key, sign, timestamp, userId, examRecordId, questionRecordId, userAnswer)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExamQusDetailsEntity> getNewCourseExam(String key, String sign,
                                                             String timestamp,
                                                             String courseId, String catalogId, String userId, int planId) {
        // Unlike the other methods, courseId and catalogId come before userId, and planId is the
        // only int; the result is an ExamQusDetailsEntity, as in startExam.
        return RetrofitUtil.getDemoApi()
                .getNewCourseExam(key, sign, timestamp, courseId, catalogId, userId, planId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * After key, sign and timestamp come userId, examRecordId, examTime and status as text,
     * then cheat as an int, in this order.
     */
    public Observable<PublicEntity> saveExamRecord(String key, String sign,
                                                   String timestamp,
                                                   String userId, String examRecordId, String examTime, String status, int cheat) {
        // cheat is forwarded as an int with no range check, while examTime and status go unchanged
        // as text.
        return RetrofitUtil.getDemoApi().saveExamRecord(key, sign, timestamp, userId,
                examRecordId, examTime, status, cheat)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExamForCourseEntity> saveCourseExam(String key, String sign,
                                                          String timestamp, String courseId, String catalogId, String userId, String examRecordId) {
        // Uses the same courseId, catalogId, userId order as getNewCourseExam and adds
        // examRecordId last; the result is an ExamForCourseEntity, not the PublicEntity of the
        // other save calls.
        return RetrofitUtil.getDemoApi()
                .saveCourseExam(key, sign, timestamp, courseId, catalogId, userId, examRecordId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CollectionQuestionEntity> questionCollection(String key, String sign,
                                                                   String timestamp, long userId, int type, int examRecordId, int questionId) {
        // Here userId is a long and examRecordId an int, unlike the String ids elsewhere in this
        // class, so a caller holding a text id has to parse it first.
        return RetrofitUtil.getDemoApi().questionCollection(key, sign,
                timestamp, userId, type, examRecordId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

}
