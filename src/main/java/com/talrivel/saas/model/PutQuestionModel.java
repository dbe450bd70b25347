package com.talrivel.saas.model;

import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PutQuestionEntity;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class PutQuestionModel {

    /**
     * 获取问题分类
     */
    public Observable<QuestionClassificationEntity> getQuestionDetailData(String siteId, String client, String token, String time) {
        // Despite the method name, this fetches the question classification list through
        // getQuestionClassification.
        return RetrofitUtil.getDemoApi()
                .getQuestionClassification(siteId, client, token, time)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提问啦
     */
    public Observable<PutQuestionEntity> putQuestion(String siteId, String client, String token, String questionName,
                                                     String questionContent, String questionImages, String questionCata,
                                                     String questionSubjects, String parentSubjects, String zySubjects,
                                                     String source, String classroomId) {
        // The last two API arguments are always null here, so this method gives no way to set
        // them. Twelve string parameters are forwarded in order, so a swap compiles silently.
        return RetrofitUtil.getDemoApi()
                .putQuestion(siteId, client, token, questionName,
                        questionContent, questionImages, questionCata,
                        questionSubjects, parentSubjects, zySubjects,
                        source, classroomId,null,null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> files) {
        // Like uploadImages, this sends only the file parts, with no site, client or token.
        return RetrofitUtil.getDemoApi().updateImg(files)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
