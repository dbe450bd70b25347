package com.talrivel.saas.model;

import com.talrivel.saas.community.entity.PublishEntity;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.TeacherDetailEntity;
import com.talrivel.saas.entity.TeacherQuestionListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TeacherDetailModel {
    /**
     * teacherId is an int throughout this class, while userId is a long.
     */
    public Observable<TeacherDetailEntity> getTeacherDetail(String token, String nonce, String timestamp, int teacherId){
        Observable<TeacherDetailEntity> observable = RetrofitUtil.getDemoApi()
                .getTeacherDetail(token,nonce,timestamp,teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<TeacherQuestionListEntity> getQuestionList(String token, String nonce, String timestamp, int teacherId, long userId, int pageSize){
        Observable<TeacherQuestionListEntity> observable = RetrofitUtil.getDemoApi()
                .getTeacherQuestion(token,nonce,timestamp,teacherId,userId,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<CourseListEntity> getCourseList(String token, String nonce, String timestamp, String classifyId, int teacherId, int pageSize){
        // The five positional nulls sit before pageSize in getCourseList's parameter list, so
        // count them again if that signature changes. classifyId follows pageSize, and teacherId
        // goes as text, e.g. 42 becomes "42".
        Observable<CourseListEntity> observable = RetrofitUtil.getDemoApi()
                .getCourseList(token,nonce,timestamp,null,null,null,null,
                        null,pageSize,classifyId,String.valueOf(teacherId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<PublishEntity> canComment(String token, String nonce, String timestamp, int teacherId, long userId){
        // This uses the same teacherId and userId types as getQuestionList, and no sign is sent.
        Observable<PublishEntity> observable = RetrofitUtil.getDemoApi()
                .canComment(token, nonce, timestamp, teacherId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
