/*
 * Fetches one order's detail by the int orderId and then the long id, subscribing on the io
 * scheduler and delivering on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.OrderDetailEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailModel {
    public Observable<OrderDetailEntity> getOrderInfo(String key, String sign, String timestamp, int orderId, long id) {
        return RetrofitUtil.getDemoApi().getOrderInfo(key, sign, timestamp, orderId, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
