package com.talrivel.saas.model;

import com.talrivel.saas.entity.AgentCheckEntity;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.IntegralNameEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.entity.UnreadMessageCountEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests behind the personal page. All but getShopSwitch identify the user by the long id.
 */
public class MeModel {

    public Observable<UserInfoEntity> getUserInfo(String siteId, String client, String token, long id) {
        return RetrofitUtil.getDemoApi().getUserInfo(siteId, client, token, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result says whether the user is an agent. It is forwarded as returned, with no checks
     * here.
     */
    public Observable<AgentCheckEntity> checkAgentUser(String siteId, String client, String token, long id) {
        return RetrofitUtil.getDemoApi().checkAgentUser(siteId, client, token, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CouponActivityEntity> getUserCoupon(String siteId, String client, String token, long id) {
        return RetrofitUtil.getDemoApi().getUserCoupon(siteId, client, token, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * code is text and id is the user id, in that order, matching the API call.
     */
    public Observable<CourseCouponEntity> takeUserCoupon(String siteId, String client, String token,
                                                         String code, long id) {
        return RetrofitUtil.getDemoApi()
                .takeUserCoupon(siteId, client, token, code, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request as HomeModel.getUnreadMessageCount, so a change to the API
     * signature must be made in both.
     */
    public Observable<UnreadMessageCountEntity> getUnreadMessageCount(String siteId, String client, String token, long id) {
        return RetrofitUtil.getDemoApi().getUnreadMessageCount(siteId, client, token, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<IntegralNameEntity> getIntegralType(String siteId, String client, String token, long id) {
        // This needs the same four arguments as the unread-count call, but it returns the integral
        // name entity.
        return RetrofitUtil.getDemoApi().getIntegralType(siteId, client, token, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the only call here without a user id. It depends on site, client and token alone.
     */
    public Observable<ShopSwitchEntity> getShopSwitch(String siteId, String client, String token) {
        return RetrofitUtil.getDemoApi()
                .getShopSwitch(siteId, client, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
