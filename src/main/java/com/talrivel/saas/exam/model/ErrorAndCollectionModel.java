package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CollectionBaseInfoEntity;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.FindQuestionEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 错题解析model
 */
public class ErrorAndCollectionModel {

    //错题信息
    public Observable<ErrorAndCollectionEntity> getErrorInfo(String token,
                                                             String userId, String companyId, long subjectId) {
        // The id is sent as text, so 42L becomes "42". The request runs on the io scheduler, and
        // its result or error arrives on the Android main thread, so subscribers may update views
        // but must not block.
        return RetrofitUtil.getDemoApi().getErrorInfo(token, userId, companyId, String.valueOf(subjectId))
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //收藏基本信息
    public Observable<CollectionBaseInfoEntity> getCollectionInfo(String token, String userId, String companyId, long typeId) {
        // Same text conversion as getErrorInfo: a typeId of 7L is sent as "7".
        return RetrofitUtil.getDemoApi().getCollectionInfo(token, userId, companyId, String.valueOf(typeId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 错题列表
     */
    public Observable<ErrorAndCollectionEntity> getErrorList(String token, String userId, String companyId, long typeId, int pageNum, int pageSize, int errorTypeId) {
        // Unlike the two info calls, typeId stays a long here. pageNum and pageSize are passed
        // through without any check, so their range is left to the server.
        return RetrofitUtil.getDemoApi().getErrorList(token, userId, companyId, typeId, pageNum, pageSize, errorTypeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏列表
     */
    public Observable<ErrorAndCollectionEntity> getCollectionList(String token, String userId, String companyId, long typeId, int pageNum, int pageSize, int errorTypeId) {
        // These parameters mirror getErrorList one to one, including errorTypeId, even though this
        // is the collection list.
        return RetrofitUtil.getDemoApi().getCollectionList(token, userId, companyId, typeId, pageNum, pageSize, errorTypeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //收藏解析
    public Observable<FindQuestionEntity> findQuestion(String token, String userId, String companyId, long subjectId, int questionId) {
        return RetrofitUtil.getDemoApi().findQuestion(token, userId, companyId, subjectId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //错题,收藏解析
    public Observable<ExamQusDetailsEntity> startQuestionParsing(String token, String userId, String companyId, long realPaperId,
                                                                 long paperId, String courseId) {
        // courseId is the only id sent as text here; realPaperId and paperId stay numeric.
        return RetrofitUtil.getDemoApi().startQuestionParsing(token, userId, companyId, realPaperId, paperId, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取考试信息
    public Observable<ExamQuestionEntity> getParsingQuestion(String token, String userId, String companyId, String subjectId, String paperId, String questionId, int recordId, String typeId, String sortOrder) {
        // recordId alone is an int; every other id is passed as text and forwarded unchanged.
        return RetrofitUtil.getDemoApi().getParsingQuestion(token, userId, companyId, subjectId, paperId, questionId, recordId, typeId, sortOrder)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //收藏考试
    public Observable<FindQuestionEntity> startCollectionExam(String token,
                                                             String userId, String companyId, long subjectId, String questionId, int pageNum, int pageSize, String typeId) {
        return RetrofitUtil.getDemoApi().startCollectionExam(token, userId, companyId, subjectId, questionId, pageNum, pageSize, typeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //错题考试
    public Observable<FindQuestionEntity> startErrorQuestionExam(String token,
                                                                 String userId, String companyId, long subjectId, String questionId, int pageNum, int pageSize, String typeId) {
        return RetrofitUtil.getDemoApi().startErrorQuestionExam(token, userId, companyId, subjectId, questionId, pageNum, pageSize, typeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
