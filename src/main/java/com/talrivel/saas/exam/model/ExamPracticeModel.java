package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamPracticeModel {
    public Observable<ExamSitesEntity> getExamSites(String token, String userId, String companyId,
                                                    String subjectId) {
        // The method name and the API method differ: this calls getTestSite.
        return RetrofitUtil.getDemoApi().getTestSite(token, userId, companyId, subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CreateCustomExamEntity> startPointExam(String token, String userId,
                                                             String companyId,
                                                             String paperId, String subjectId,
                                                             String questionId,
                                                             int pageNumber, String sheetType, String sign) {
        // pageNumber is the only int; sheetType and sign are sent as text and not checked here.
        return RetrofitUtil.getDemoApi()
                .startPointExam(token, userId, companyId, paperId, subjectId, questionId, pageNumber, sheetType, sign)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
