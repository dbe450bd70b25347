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
    public Observable<ExamPaperDataEntity> getExamPaperDetail(String token, String userId,
                                                              String companyId, int startNumber, long paperId) {
        // startNumber is an int and paperId a long; both go to getRealExamPaperDetail unchanged.
        return RetrofitUtil.getDemoApi().getRealExamPaperDetail(token, userId, companyId, startNumber, paperId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //免费试看
    public Observable<PublicEntity> createFreeOrder(String token,
                                                    String userId,
                                                    String companyId,
                                                    String realPaperId, String finalPrice, String description, String orderType) {
        // This is the same call as ExamRealTopicModel.createFreeOrder; finalPrice stays text, with
        // no rounding here.
        return RetrofitUtil.getDemoApi().createFreeOrder(token, userId, companyId, realPaperId, finalPrice, description, orderType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //真正考試
    public Observable<CreateCustomExamEntity> startTrueExam(String token, String userId,
                                                            String companyId,
                                                            String realPaperId, String paperId) {
        // This is the same call as ExamRealTopicModel.startTrueExam; both ids are sent as text.
        return RetrofitUtil.getDemoApi().startTrueExam(token, userId,
                companyId, realPaperId, paperId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
