package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.GroupExamRecordEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//自主记录model
public class ExamFreeRecordModel {
    //专业引导
    public Observable<ExamMajorTvEntity> getMajorTv(String token, String userId,
                                                    String companyId, String subjectId) {
        // The ids travel as text and are forwarded unchanged; the response is observed on the
        // Android main thread.
        return RetrofitUtil.getDemoApi().getMajorTv(token, userId,
                companyId, subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取考次
    public Observable<GroupExamRecordEntity> getGroupExamRecord(String token, String userId,
                                                                String companyId, String subjectId) {
        return RetrofitUtil.getDemoApi().getGroupExamRecord(token, userId, companyId, subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取考试科目
    public Observable<ExamSelectSubject> getExamSubject(String token, String userId,
                                                        String companyId, String groupId) {
        // Unlike the other calls in this class, this one takes groupId instead of subjectId.
        return RetrofitUtil.getDemoApi().getExamSubject(token, userId,
                companyId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //开始自定义考试
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String token,
                                                                  String userId, String companyId, String subjectId, String technologyId) {
        // technologyId follows subjectId; both are sent as text and not checked here.
        return RetrofitUtil.getDemoApi().startExamFreeCustom(token, userId,
                companyId, subjectId, technologyId)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread());
    }

}
