/*
 * Wraps the home screen's calls on the API object from RetrofitUtil.getDemoApi(). Each method
 * returns an Observable of one entity type. Every method passes its arguments through unchanged,
 * subscribes on the RxJava io scheduler so the work starts off the main thread, and moves
 * emissions to the Android main thread so subscribers can update views directly. The class has no
 * fields, so its calls share no state here and need no set order.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.HomeBannerEntity;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.entity.HomeLastPlayHistoryEntity;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;
import com.talrivel.saas.entity.UnreadMessageCountEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeModel {

    /**
     * getBanner, getNoticeAndSubject and getCourse take only key, sign and timestamp, with no id.
     */
    public Observable<HomeBannerEntity> getBanner(String key, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getBanner(key, sign, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HomeNoticeAndSubjectEntity> getNoticeAndSubject(String key, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getNoticeAndSubject(key, sign, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HomeCourseEntity> getCourse(String key, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getHomeCourse(key, sign, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HomeFreeLiveEntity> getFreeLive(String key, String sign, String timestamp, long id) {
        return RetrofitUtil.getDemoApi().getFreeLive(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HomeLastPlayHistoryEntity> getLastPlayHistory(String key, String sign, String timestamp, long id) {
        return RetrofitUtil.getDemoApi().getLastPlayHistory(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * MeModel.getUnreadMessageCount wraps the same API method with the same arguments and the same
     * schedulers.
     */
    public Observable<UnreadMessageCountEntity> getUnreadMessageCount(String key, String sign, String timestamp, long id) {
        return RetrofitUtil.getDemoApi().getUnreadMessageCount(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
