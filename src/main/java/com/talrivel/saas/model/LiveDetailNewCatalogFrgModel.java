package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailNewCatalogFrgModel {
    /**
     * This takes the same parameter set as LiveCourseDetailModel.getLiveDetailData but returns the
     * catalog entity. id, userType and pageIndex are all passed through as given.
     */
    public Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(String siteId, String client, String token, long id, int userType, int pageIndex) {
        Observable<LiveCourseDetailCatalogEntity> observable = RetrofitUtil.getDemoApi().getLiveDetailCatalogData(siteId, client, token, id, userType, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
