/*
 * Fetches one information detail; the int id is sent as its decimal text through String.valueOf,
 * so 42 becomes "42".
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.InformationDetailEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InformationDetailModel {

    public Observable<InformationDetailEntity> getInformationDetail(String key, String sign, String timestamp, int id) {
        return RetrofitUtil.getDemoApi().getInformationDetail(key, sign,
                timestamp, String.valueOf(id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
