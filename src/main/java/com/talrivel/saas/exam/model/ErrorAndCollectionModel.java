/*
 * Wraps the error-question and collection endpoints of the demo API as RxJava Observables. Each
 * method passes key, sign and timestamp, plus its own ids and filters, to the matching
 * RetrofitUtil.getDemoApi() method. It then sets the subscription to run on Schedulers.io() and
 * moves emissions to the Android main thread. The class has no fields, so its calls share no state
 * and can be made in any order. Results and errors both reach the subscriber on the main thread,
 * because observeOn forwards onError the same way it forwards onNext.
 */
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
    public Observable<ErrorAndCollectionEntity> getErrorInfo(String key,
                                                             String sign, String timestamp, long userId) {
        // String.valueOf turns the long into decimal text, so 1024L is sent as "1024" and a
        // negative id keeps its minus sign; no range check happens here.
        // subscribeOn(Schedulers.io()) keeps the subscription off the main thread, and observeOn
        // hands every emission and any error back to it so the subscriber can touch views.
        return RetrofitUtil.getDemoApi().getErrorInfo(key, sign, timestamp, String.valueOf(userId))
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //收藏基本信息
    public Observable<CollectionBaseInfoEntity> getCollectionInfo(String key, String sign, String timestamp, long userId) {
        // Same text conversion as getErrorInfo: a userId of 7L is sent as "7".
        return RetrofitUtil.getDemoApi().getCollectionInfo(key, sign, timestamp, String.valueOf(userId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 错题列表
     */
    public Observable<ErrorAndCollectionEntity> getErrorList(String key, String sign, String timestamp, long userId, int orderType, int type, int currentPage) {
        // Unlike the two info calls, userId stays a long here. orderType and type are passed
        // through without any check, so their range is left to the server.
        return RetrofitUtil.getDemoApi().getErrorList(key, sign, timestamp, userId, orderType, type, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏列表
     */
    public Observable<ErrorAndCollectionEntity> getCollectionList(String key, String sign, String timestamp, long userId, int orderType, int type, int currentPage) {
        // Mirrors getErrorList argument for argument, forwarding userId, orderType, type and
        // currentPage unchanged; the two differ only in the API method they reach. currentPage has
        // no bounds here, so a zero or negative page goes to the server as it is.
        return RetrofitUtil.getDemoApi().getCollectionList(key, sign, timestamp, userId, orderType, type, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //收藏解析
    public Observable<FindQuestionEntity> findQuestion(String key, String sign, String timestamp, long userId, int questionId) {
        // Asks for a single questionId and returns FindQuestionEntity, the same type as the two
        // exam starters below; the int id is forwarded without a check.
        return RetrofitUtil.getDemoApi().findQuestion(key, sign, timestamp, userId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //错题,收藏解析
    public Observable<ExamQusDetailsEntity> startQuestionParsing(String key, String sign, String timestamp, long userId,
                                                                 long examRecordId, String preview) {
        // preview is the only value sent as text here; userId and examRecordId stay numeric.
        return RetrofitUtil.getDemoApi().startQuestionParsing(key, sign, timestamp, userId, examRecordId, preview)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取考试信息
    public Observable<ExamQuestionEntity> getParsingQuestion(String key, String sign, String timestamp, String userId, String type, String examRecordId, int questionId, String preview, String currentPage) {
        // questionId alone is an int; every other value is passed as text and forwarded unchanged.
        return RetrofitUtil.getDemoApi().getParsingQuestion(key, sign, timestamp, userId, type, examRecordId, questionId, preview, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }

    //收藏考试
    public Observable<FindQuestionEntity> startCollectionExam(String key,
                                                             String sign, String timestamp, long userId, String subjectIds, int mode, int type, String number) {
        // subjectIds and number are sent as text while mode and type are ints; none is validated,
        // so an empty subjectIds string is forwarded as it is.
        return RetrofitUtil.getDemoApi().startCollectionExam(key, sign, timestamp, userId, subjectIds, mode, type, number)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //错题考试
    public Observable<FindQuestionEntity> startErrorQuestionExam(String key,
                                                                 String sign, String timestamp, long userId, String subjectIds, int mode, int type, String number) {
        // Takes exactly the parameters of startCollectionExam in the same order and returns the
        // same type, differing only in the API method it calls.
        return RetrofitUtil.getDemoApi().startErrorQuestionExam(key, sign, timestamp, userId, subjectIds, mode, type, number)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
