/*
 * Wraps four demo-API requests about one teacher (detail, question list, course list and a comment
 * permission check), each as an Observable that runs on the io scheduler and delivers on the
 * Android main thread. Every method except getCourseList passes its arguments through in order.
 * getCourseList rearranges its arguments into the shared course-list request.
 */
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
     * teacherId is sent as an int here, whereas getCourseList converts it to text before sending.
     */
    public Observable<TeacherDetailEntity> getTeacherDetail(String key, String sign, String timestamp, int teacherId){
        return RetrofitUtil.getDemoApi()
                .getTeacherDetail(key,sign,timestamp,teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards to the API's getTeacherQuestion; teacherId is an int, userId a long and currentPage
     * an int.
     */
    public Observable<TeacherQuestionListEntity> getQuestionList(String key, String sign, String timestamp, int teacherId, long userId, int currentPage){
        return RetrofitUtil.getDemoApi()
                .getTeacherQuestion(key,sign,timestamp,teacherId,userId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseListEntity> getCourseList(String key, String sign, String timestamp, String isNotTypeKey, int teacherId, int currentPage){
        // The five positional nulls sit before currentPage in getCourseList's parameter list, so
        // count them again if that signature changes. isNotTypeKey follows currentPage, and teacherId
        // goes as text, e.g. 42 becomes "42".
        return RetrofitUtil.getDemoApi()
                .getCourseList(key,sign,timestamp,null,null,null,null,
                        null,currentPage,isNotTypeKey,String.valueOf(teacherId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result type is PublishEntity from the community package.
     */
    public Observable<PublishEntity> canComment(String key, String sign, String timestamp, int teacherId, long userId){
        // This uses the same teacherId and userId types as getQuestionList.
        return RetrofitUtil.getDemoApi()
                .canComment(key, sign, timestamp, teacherId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
