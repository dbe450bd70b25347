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
 * Every method pairs subscribeOn(io) with observeOn(mainThread). The call works off the main
 * thread, while onNext and onError run on the main thread, where the subscriber must not block.
 */
public class ExamBeginModel {
    public Observable<ExamQusDetailsEntity> startExam(String token, String userId,
                                                      String companyId, String subjectId, String paperId) {
        return RetrofitUtil.getDemoApi().startExam(token, userId, companyId,
                subjectId, paperId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    /**
     * The last three arguments are positional. ExamMyHistoryModel and ExamPlanModel call the same
     * API method with realPaperId, paperId and examRecordId in these slots.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String token,
                                                          String userId,
                                                          String companyId,
                                                          String subjectId, String paperId, String questionId, String typeId) {
        return RetrofitUtil.getDemoApi()
                .getExamQuestion(token, userId, companyId, subjectId, paperId, questionId, typeId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    /**
     * This is the same API call as ExamSelfEvalModel.getExamCard, so changing its parameters
     * affects both.
     */
    public Observable<ExamCardEntity2> getExamCard(String token, String userId,
                                                   String companyId, String subjectId, String realPaperId) {
        return RetrofitUtil.getDemoApi().getExamCard(token, userId, companyId, subjectId, realPaperId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    /**
     * typeId is text here but an int in getNewCourseExam and saveExamRecord.
     */
    public Observable<PublicEntity> saveQuestionRecord(String token, String userId,
                                                       String companyId,
                                                       String subjectId, String paperId, String courseId, String typeId) {
        return RetrofitUtil.getDemoApi()
                .saveQuestionRecord(token, userId, companyId, subjectId, paperId, courseId, typeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExamQusDetailsEntity> getNewCourseExam(String token, String userId,
                                                             String companyId,
                                                             String subjectId, String realPaperId, String paperId, int typeId) {
        return RetrofitUtil.getDemoApi()
                .getNewCourseExam(token, userId, companyId, subjectId, realPaperId, paperId, typeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * After token, userId and companyId come subjectId, realPaperId, paperId and courseId as text,
     * then typeId as an int, in this order.
     */
    public Observable<PublicEntity> saveExamRecord(String token, String userId,
                                                   String companyId,
                                                   String subjectId, String realPaperId, String paperId, String courseId, int typeId) {
        return RetrofitUtil.getDemoApi().saveExamRecord(token, userId, companyId, subjectId,
                realPaperId, paperId, courseId, typeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * examRecordId sits between realPaperId and paperId here, not after them as in the
     * getExamQuestion calls of the other models.
     */
    public Observable<ExamForCourseEntity> saveCourseExam(String token, String userId,
                                                          String companyId, String subjectId, String realPaperId, String examRecordId, String paperId) {
        return RetrofitUtil.getDemoApi()
                .saveCourseExam(token, userId, companyId, subjectId, realPaperId, examRecordId, paperId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CollectionQuestionEntity> questionCollection(String token, String userId,
                                                                   String companyId, long subjectId, int questionId, int pageNum, int pageSize) {
        return RetrofitUtil.getDemoApi().questionCollection(token, userId,
                companyId, subjectId, questionId, pageNum, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

}
