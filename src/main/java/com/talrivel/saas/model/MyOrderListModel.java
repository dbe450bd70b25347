package com.talrivel.saas.model;

import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ShopSealEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyOrderListModel {
    public Observable<MyOrderListEntity> getOrderList(String siteId, String client, String token, int pageIndex, int type, long id, int orderType) {
        // pageIndex, type and orderType are all ints, so swapping any of them compiles without
        // warning. Keep the API's order.
        return RetrofitUtil.getDemoApi().getOrderList(siteId, client, token, pageIndex, type, id, orderType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> cancelOrder(String siteId, String client, String token, int id) {
        // The order id here is an int, while the user ids in this package are long.
        return RetrofitUtil.getDemoApi().cancelOrder(siteId, client, token, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检测是否是可见性
     **/
    public Observable<ShopSealEntity> checkContractVisibility(String site, String client, String token) {
        // The visibility check needs no user id, only site, client and token.
        return RetrofitUtil.getDemoApi().checkContractVisibility(site, client, token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
