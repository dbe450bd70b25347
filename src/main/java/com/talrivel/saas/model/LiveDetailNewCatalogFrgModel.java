package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailNewCatalogFrgModel {
    /**
     * This takes the same parameter set as LiveCourseDetailModel.getLiveDetailData but returns the
     * catalog entity. id, courseId and planId are all passed through as given.
     */
    public Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(String key, String sign, String timestamp, long id, int courseId, int planId) {
        return RetrofitUtil.getDemoApi().getLiveDetailCatalogData(key, sign, timestamp, id, courseId, planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
