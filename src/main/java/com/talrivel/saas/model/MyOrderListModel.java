package com.talrivel.saas.model;

import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ShopSealEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyOrderListModel {
    public Observable<MyOrderListEntity> getOrderList(String key, String sign, String timestamp, int price, int date, long id, int currentPage) {
        // price, date and currentPage are all ints, so swapping any of them compiles without
        // warning. Keep the API's order.
        return RetrofitUtil.getDemoApi().getOrderList(key, sign, timestamp, price, date, id, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> cancelOrder(String key, String sign, String timestamp, int id) {
        // The order id here is an int, while the user ids in this package are long.
        return RetrofitUtil.getDemoApi().cancelOrder(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检测是否是可见性
     **/
    public Observable<ShopSealEntity> checkContractVisibility(String key, String sign, String timestamp) {
        // The visibility check needs no user id, only key, sign and timestamp.
        return RetrofitUtil.getDemoApi().checkContractVisibility(key, sign, timestamp)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
