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
    public Observable<PublicEntity> examMark(String token, String userId, String companyId, String realPaperId, String markScore) {
        // markScore is sent as text, without parsing or checking.
        return RetrofitUtil.getDemoApi().examMark(token, userId, companyId, realPaperId, markScore)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //提交评定
    public Observable<PublicEntity> examMarkScore(String token, String userId, String companyId, String realPaperId, String paperId, String examRecordId, String examTime, String score) {
        // examTime and score are sent as text; nothing here checks their format or range.
        return RetrofitUtil.getDemoApi().examMarkScore(token, userId, companyId, realPaperId, paperId, examRecordId, examTime, score)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //获取答题卡
    public Observable<ExamCardEntity2> getExamCard(String token, String userId,
                                                   String companyId, String subjectId, String realPaperId) {
        // This is the same API call as ExamBeginModel.getExamCard, so a parameter change affects
        // both.
        return RetrofitUtil.getDemoApi().getExamCard(token, userId, companyId, subjectId, realPaperId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //有题收藏状态
    public Observable<CollectionQuestionEntity> questionCollection(String token, String userId,
                                                                   String companyId, long subjectId, int questionId, int pageNum, int pageSize) {
        return RetrofitUtil.getDemoApi().questionCollection(token, userId, companyId, subjectId,
                questionId, pageNum, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
