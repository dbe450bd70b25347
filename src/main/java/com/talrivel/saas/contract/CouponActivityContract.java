/*
 * getCouponList loads claimable coupons into setCouponList, and takeCoupon claims one or more
 * coupons given as a single id string. onTakeCoupon reports a position and an all-coupons flag
 * alongside the result.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CouponActivityEntity;

import java.util.List;

public interface CouponActivityContract {
    interface View extends BaseViewI<CouponActivityEntity> {
        // 可领取的优惠券
        void setCouponList(boolean success, String message, List<CouponActivityEntity.EntityBean> list);

        // 领取结果
        void onTakeCoupon(boolean success, String message, int couponPosition, boolean allCoupon);
    }

    interface Presenter {
        void getCouponList();

        void takeCoupon(String couponIds, int position, boolean isDetailList);
    }
}
