/*
 * Fetches the information types and pages of information items, each subscribed on the io
 * scheduler and observed on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.entity.InformationTypeEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InformationListModel {
    public Observable<InformationTypeEntity> getInformationType(String key, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getInformationType(key,sign,timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * typeId and pageIndex are both ints and go in that order, so swapping them would still
     * compile.
     */
    public Observable<InformationListEntity> getInformationList(String key, String sign, String timestamp, int typeId, int pageIndex) {
        return RetrofitUtil.getDemoApi().getInformationList(key,sign,timestamp,typeId,pageIndex)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
