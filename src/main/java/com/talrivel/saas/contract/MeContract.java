/*
 * Contract for the "me" page. There are seven Presenter requests, and all seven View methods start
 * with a success flag and a message. Apart from that, each View method carries its own extras:
 * promoteOpen and state with the user info, an int result for the promoter check, and pop with the
 * integral type. setShopSwitch carries three switches plus an advisory URL and type. Here
 * setUnreadMessageCount ends in isLogin, whereas HomeContract's version ends in isLogOut.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.UserInfoEntity;

import java.util.List;

/**
 * 我的页面契约类
 */
public interface MeContract {
    interface View extends BaseViewI<UserInfoEntity> {
        // 用户信息
        void setUserInfo(boolean success, String message, UserInfoEntity.EntityBean userInfo, boolean promoteOpen, int state);

        // 推广员状态校验结果
        void agentUserChecked(boolean success, String message, int result);

        // 可领取的优惠券
        void setCoupon(boolean success, String message, List<CouponActivityEntity.EntityBean> data);

        // 领取优惠券结果
        void userCouponTook(boolean success, String message, int position, boolean all);

        // 未读消息数
        void setUnreadMessageCount(boolean success, String message, int count, boolean isLogin);

        // 积分名称
        void setIntegralType(boolean success, String message, String type, boolean pop);

        // 店铺开关
        void setShopSwitch(boolean success, String message, boolean downloadOpen, boolean liveOpen, boolean onlineOpen, String advisoryUrl, String advisoryType);
    }

    interface Presenter {
        void getUserInfo();

        void checkAgentUser();

        void getCoupon();

        /**
         * couponIds is a single String, so one call can name one or several coupons. The position
         * passed here appears again in userCouponTook, next to an all flag.
         */
        void takeUserCoupon(String couponIds, int position, boolean isCourse);

        void getUnreadMessageCount();

        void getIntegralType();

        void getShopSwitch();
    }
}
