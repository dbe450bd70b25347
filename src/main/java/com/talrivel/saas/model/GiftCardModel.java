/*
 * Wraps DemoApi's two gift card requests: listing a user's cards one page at a time, and
 * activating a card with its code and password. Each returns the Observable subscribed on the io
 * scheduler and observed on the Android main thread. The caller supplies the key, sign and
 * timestamp; nothing here builds or checks them.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.GiftCardEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's gift cards and activating one.
 */
public class GiftCardModel {

    /**
     * 获取礼卡列表
     */
    public Observable<GiftCardEntity> getGiftCardList(String key, String sign, String timestamp, long userId, int currentPage) {
        return RetrofitUtil.getDemoApi().getGiftCardList(key, sign, timestamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 激活礼卡
     */
    public Observable<GiftCardEntity> activationCard(String key, String sign, String timestamp, long userId, int id, String code, String codePwd) {
        return RetrofitUtil.getDemoApi().activationCard(key, sign, timestamp, userId, id, code, codePwd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
