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
    public Observable<GiftCardEntity> getGiftCardList(String siteId, String client, String token, long userId, int currentPage) {
        return RetrofitUtil.getDemoApi().getGiftCardList(siteId, client, token, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 激活礼卡
     */
    public Observable<GiftCardEntity> activationCard(String siteId, String client, String token, long userId, int id, String code, String codePwd) {
        return RetrofitUtil.getDemoApi().activationCard(siteId, client, token, userId, id, code, codePwd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
