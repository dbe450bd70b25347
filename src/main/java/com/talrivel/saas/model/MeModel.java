/*
 * Wraps the profile area's API calls: user info, agent check, coupons, unread messages, integral
 * type and a shop switch. Every method passes its arguments unchanged to the API object from
 * RetrofitUtil.getDemoApi(), subscribes on the io scheduler and observes on the Android main
 * thread. Every method except getShopSwitch takes the user id as a long after key, sign and
 * timestamp. The class keeps no fields, so the calls share no state here and can be made in any
 * order.
 */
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

public class MeModel {

    /**
     * PersonalCenterModel.getUserInfo wraps the same API method with the same argument order and
     * schedulers.
     */
    public Observable<UserInfoEntity> getUserInfo(String key, String sign, String timestamp, long id) {
        return RetrofitUtil.getDemoApi().getUserInfo(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AgentCheckEntity> checkAgentUser(String key, String sign, String timestamp, long id) {
        return RetrofitUtil.getDemoApi().checkAgentUser(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getUserCoupon yields a CouponActivityEntity while takeUserCoupon yields a
     * CourseCouponEntity, so the two results are not interchangeable.
     */
    public Observable<CouponActivityEntity> getUserCoupon(String key, String sign, String timestamp, long id) {
        return RetrofitUtil.getDemoApi().getUserCoupon(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * couponIds is text and id is the user id, in that order, matching the API call.
     */
    public Observable<CourseCouponEntity> takeUserCoupon(String key, String sign, String timestamp,
                                                         String couponIds, long id) {
        return RetrofitUtil.getDemoApi()
                .takeUserCoupon(key, sign, timestamp, couponIds, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * HomeModel.getUnreadMessageCount wraps the same API call with identical arguments and
     * schedulers.
     */
    public Observable<UnreadMessageCountEntity> getUnreadMessageCount(String key, String sign, String timestamp, long id) {
        return RetrofitUtil.getDemoApi().getUnreadMessageCount(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<IntegralNameEntity> getIntegralType(String key, String sign, String timestamp, long id) {
        return RetrofitUtil.getDemoApi().getIntegralType(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the only call here without a user id. It depends on key, sign and timestamp alone.
     */
    public Observable<ShopSwitchEntity> getShopSwitch(String key, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi()
                .getShopSwitch(key, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
