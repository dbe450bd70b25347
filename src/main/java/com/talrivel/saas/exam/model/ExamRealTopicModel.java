package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 真题等
 */
public class ExamRealTopicModel {
    //获取真题列表
    public Observable<ExamListEntity> getExamPaperList(String token, String userId, String companyId, String sign,
                                                       String subjectId, String searchKey, String authorId,
                                                       String wordId) {
        // The arguments are not passed in declaration order: wordId goes fourth and sign sixth.
        // Keep this mapping when reordering either parameter list.
        return RetrofitUtil.getDemoApi().getExamListData(token, userId, companyId, wordId, subjectId, sign, searchKey, authorId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取科目
    public Observable<SubjectTypeEntity> getSubjectType(String token, String userId, String companyId) {
        // This is the same call as ExamPlanModel.getSubjectData.
        return RetrofitUtil.getDemoApi().getSubjectData(token, userId, companyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //免费试看
    public Observable<PublicEntity> createFreeOrder(String token,
                                                    String userId,
                                                    String companyId,
                                                    String realPaperId, String finalPrice, String description, String orderType) {
        // finalPrice is passed as text, so no parsing or rounding happens here. This is the same
        // call as RealExamDetailModel.createFreeOrder.
        return RetrofitUtil.getDemoApi().createFreeOrder(token, userId, companyId, realPaperId, finalPrice, description, orderType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //真正考试
    public Observable<CreateCustomExamEntity> startTrueExam(String token, String userId,
                                                            String companyId,
                                                            String realPaperId, String paperId) {
        // This is the same call as RealExamDetailModel.startTrueExam; both ids are sent as text.
        return RetrofitUtil.getDemoApi().startTrueExam(token, userId,
                companyId, realPaperId, paperId)
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
    }
}
