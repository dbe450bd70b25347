/*
 * Loads the data the personal-account screen needs (user profile, promoter status, coupons, unread
 * message count, points-type name and shop switches) and lets the user claim coupons, each through
 * one request on MeModel. Every method builds its request in the same order: read the stored user
 * id from preferences, reset and fill the static ParameterUtils parameter set, take its sorted
 * map, sign it, and pass the sign and the map's timestamp entry to the model. Each resulting
 * stream goes to addSubscription, and its success or error callback reports to mView with a
 * success flag, a message and either data or neutral defaults. Because the parameter set is static
 * and shared, the reset, put and map steps belong together; building another request between them
 * would mix parameters.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MeContract;
import com.talrivel.saas.model.MeModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的界面展示&交互逻辑
 *
 */
public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    /**
     * Tenant id passed as the first argument of every model call in this class.
     */
    private static final String SAAS_ID = "YOUR_SAAS_ID";

    /**
     * Single model instance created in the constructor and reused for every request this presenter
     * makes.
     */
    private final MeModel mModel;

    public MePresenter() {
        mModel = new MeModel();
    }

    @Override
    public void getUserInfo() {
        // The user id is read from preferences under USERIDKEY. It is signed as the "userId"
        // parameter and also passed separately to the model, so both uses take this one value.
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Reset first so that parameters left by an earlier request in the static ParameterUtils
        // do not end up in this sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // getSign works on this sorted map, and the timestamp is read back from the same map, so
        // the value sent is the one that was signed.
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getUserInfo(SAAS_ID,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                userId)
                .subscribe(userInfoEntity -> {
                    // A success flag alone is not enough: a null entity is treated as failure, so
                    // the view never gets true together with null profile data.
                    if (userInfoEntity.isSuccess() && userInfoEntity.getEntity() != null) {
                        // The seller switch arrives as a string and is converted with
                        // Integer.parseInt before it reaches the view; for example "1" becomes 1.
                        mView.setUserInfo(true, userInfoEntity.getMessage(), userInfoEntity.getEntity(), userInfoEntity.getAgentSwitch(), Integer.parseInt(userInfoEntity.getSelaSwitch()));
                    } else {
                        // On failure the view gets neutral defaults: no entity, promoter switch
                        // false and seller switch 0.
                        mView.setUserInfo(false, userInfoEntity.getMessage(), null, false, 0);
                    }
                }, throwable -> {
                    // Errors thrown by the stream take the same path as a server-side failure,
                    // with the throwable's message as the text.
                    mView.setUserInfo(false, throwable.getMessage(), null, false, 0);
                    Log.e("demoError", "获取用户信息异常:" + throwable.getMessage());
                }));

    }

    @Override
    public void checkAgentUser() {
        // The loading view is shown before the request, and both callbacks restore the content
        // view first, so the loading state clears whether the check succeeds or fails.
        mView.showLoadingView();
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.checkAgentUser(SAAS_ID,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                userId)
                .subscribe(responseEntity -> {
                    mView.showContentView();
                    if (responseEntity.isSuccess()) {
                        // On success the entity value goes straight to the view; on failure 0 is
                        // sent in its place.
                        mView.agentUserChecked(true, responseEntity.getMessage(), responseEntity.getEntity());
                    } else {
                        mView.agentUserChecked(false, responseEntity.getMessage(), 0);
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.agentUserChecked(false, throwable.getMessage(), 0);
                    Log.e("demoError", "校验推广员状态异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getCoupon() {
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.getUserCoupon(SAAS_ID,
                        ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP),
                        userId)
                        .subscribe(responseEntity -> {
                            // An empty coupon list also counts as failure, so the view gets true
                            // only when there is at least one coupon to show.
                            if (responseEntity.isSuccess() && responseEntity.getEntity() != null && !responseEntity.getEntity().isEmpty()) {
                                mView.setCoupon(true, responseEntity.getMessage(), responseEntity.getEntity());
                            } else {
                                mView.setCoupon(false, responseEntity.getMessage(), null);
                            }
                        }, throwable -> {
                            mView.setCoupon(false, throwable.getMessage(), null);
                            Log.e("demoError", "获取优惠券异常：" + throwable.getMessage());
                        }));
    }

    /**
     * Claims the given coupon ids for the current user. position and isCourse are not sent; the
     * callbacks capture them and echo them back so the view can update the item that was acted on.
     */
    @Override
    public void takeUserCoupon(final String couponIds, final int position, final boolean isCourse) {
        mView.showLoadingView();
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        // couponIds is signed as a single string exactly as given, and the same string is passed
        // to the model.
        ParameterUtils.putParams("couponIds", couponIds);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.takeUserCoupon(SAAS_ID,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                couponIds,
                userId)
                .subscribe(responseEntity -> {
                    mView.showContentView();
                    // The server's success flag is forwarded as it is; no entity is read for this
                    // call.
                    mView.userCouponTook(responseEntity.isSuccess(), responseEntity.getMessage(), position, isCourse);
                }, throwable -> {
                    mView.showContentView();
                    mView.userCouponTook(false, throwable.getMessage(), position, isCourse);
                    Log.e("demoError", "领取优惠券异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getUnreadMessageCount() {
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getUnreadMessageCount(SAAS_ID,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                userId)
                .subscribe(unreadMessageCountEntity -> {
                    if (unreadMessageCountEntity.isSuccess()) {
                        mView.setUnreadMessageCount(true, unreadMessageCountEntity.getMessage(), unreadMessageCountEntity.getEntity(), false);
                    } else {
                        // The last flag is true only when the server returns code
                        // ALREADY_LOGGED_IN_ELSEWHERE. Thrown errors always pass false.
                        mView.setUnreadMessageCount(false, unreadMessageCountEntity.getMessage(), 0, unreadMessageCountEntity.getCode() == Constant.ALREADY_LOGGED_IN_ELSEWHERE);
                    }
                }, throwable -> {
                    mView.setUnreadMessageCount(false, throwable.getMessage(), 0, false);
                    Log.e("demoError", "获取用户未读消息异常" + throwable.getMessage());
                }));
    }

    @Override
    public void getIntegralType() {
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getIntegralType(SAAS_ID,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                userId)
                .subscribe(integralTypeEntity -> {
                    if (integralTypeEntity.isSuccess() && integralTypeEntity.getEntity() != null) {
                        // notLive is compared as a string, so only the exact text "true" gives
                        // true; null or "false" give false.
                        mView.setIntegralType(true, integralTypeEntity.getMessage(), integralTypeEntity.getEntity().getName(), "true".equals(integralTypeEntity.getEntity().getNotLive()));
                    } else {
                        // On failure the view gets an empty name rather than null.
                        mView.setIntegralType(false, integralTypeEntity.getMessage(), "", false);
                    }
                }, throwable -> {
                    mView.setIntegralType(false, throwable.getMessage(), "", false);
                    Log.e("demoError", "获取积分类型名称异常：" + throwable.getMessage());
                }));
    }

    /**
     * The shop switches are not tied to a user, so no user id is read or signed.
     */
    @Override
    public void getShopSwitch() {
        ParameterUtils.resetParams();
        // noParams follows resetParams so that the sign is built for a request with no business
        // parameters.
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getShopSwitch(SAAS_ID,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP))
                .subscribe(shopSwitchEntity -> {
                    if (shopSwitchEntity.isSuccess() && shopSwitchEntity.getEntity() != null) {
                        // Three boolean switches, then a context string and a type string, are
                        // forwarded from the entity in this order.
                        mView.setShopSwitch(true, shopSwitchEntity.getMessage(),
                                shopSwitchEntity.getEntity().getCourseDown(),
                                shopSwitchEntity.getEntity().getLiveList(),
                                shopSwitchEntity.getEntity().getCourseCons(),
                                shopSwitchEntity.getEntity().getContext(),
                                shopSwitchEntity.getEntity().getType());
                    } else {
                        // The defaults turn every switch off, with an empty context and type "0".
                        mView.setShopSwitch(false, shopSwitchEntity.getMessage(), false, false, false, "", "0");
                    }
                }, throwable -> {
                    mView.setShopSwitch(false, throwable.getMessage(), false, false, false, "", "0");
                    Log.e("demoError", "获取店铺开关异常：" + throwable.getMessage());
                }));
    }

}
