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
     * roomId is text, while getCourseForm takes a numeric id, so the two identifiers are not
     * interchangeable.
     */
    public Observable<LiveInteractiveEntity> getClassBindingCourse(String siteId, String client, String token, String roomId) {
        Observable<LiveInteractiveEntity> observable = RetrofitUtil.getDemoApi().getClassBindingCourse(siteId, client, token, roomId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<CourseFormEntity> getCourseForm(String siteId, String client, String token, int targetType, long id) {
        // targetType and id are both numbers, and an int widens to long. Swapping them would still
        // compile, so keep this order.
        Observable<CourseFormEntity> observable = RetrofitUtil.getDemoApi().getCourseForm(siteId, client, token, targetType, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
