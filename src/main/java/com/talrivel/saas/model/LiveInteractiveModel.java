package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseFormEntity;
import com.talrivel.saas.entity.LiveInteractiveEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description:直播交互Model
 */

public class LiveInteractiveModel {
    /**
     * courseId is text here, while getCourseForm takes it as a number.
     */
    public Observable<LiveInteractiveEntity> getClassBindingCourse(String key, String sign, String timestamp, String courseId) {
        return RetrofitUtil.getDemoApi().getClassBindingCourse(key, sign, timestamp, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseFormEntity> getCourseForm(String key, String sign, String timestamp, int courseId, long id) {
        // courseId and id are both numbers, and an int widens to long. Swapping them would still
        // compile, so keep this order.
        return RetrofitUtil.getDemoApi().getCourseForm(key, sign, timestamp, courseId, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
