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
    public Observable<ExamMyHistoryEntity> getExamHistory(String token,
                                                          String userId,
                                                          String companyId,
                                                          long realPaperId, int paperId, int rounds, int withMaterial) {
        // realPaperId is a long, but paperId, rounds and withMaterial are ints, so a paperId above
        // 2147483647 cannot be passed.
        return RetrofitUtil.getDemoApi().getExamHistory(token, userId,
                companyId, realPaperId, paperId, rounds, withMaterial)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    public Observable<SelfEvaluationEntity> getExamReport(String token,
                                                          String userId,
                                                          String companyId, String realPaperId, String paperId) {
        // Unlike getExamHistory, both paper ids travel as text here.
        return RetrofitUtil.getDemoApi().getExamReport(token, userId,
                companyId, realPaperId, paperId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    public Observable<CreateCustomExamEntity> startAgainExam(String token,
                                                             String userId, String companyId, String realPaperId, String paperId) {
        return RetrofitUtil.getDemoApi().startAgainExam(token, userId,
                companyId, realPaperId, paperId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    public Observable<ExamQuestionEntity> getExamQuestion(String token,
                                                          String userId,
                                                          String companyId,
                                                          String subjectId, String realPaperId, String paperId, String examRecordId) {
        // This is the same API method as ExamBeginModel.getExamQuestion. The arguments are
        // positional, so realPaperId, paperId and examRecordId fill the slots that call fills with
        // paperId, questionId and typeId.
        return RetrofitUtil.getDemoApi()
                .getExamQuestion(token, userId, companyId, subjectId, realPaperId, paperId, examRecordId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
