/*
 * getCouponList pages the user's coupons, filtered by type, sort and status, into setCouponList
 * together with a hasNextPage flag. getCouponDetail fetches the goods a coupon applies to and
 * hands them to setCouponDetail along with an index.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;

import java.util.List;

public interface CouponContract {
    interface View extends BaseViewI<CouponEntity> {
        // 我的优惠券列表
        void setCouponList(boolean isSuccess, String message, List<CouponEntity.EntityBean.ListBean> listBeans, boolean isHasNextPage);

        // 优惠券适用商品
        void setCouponDetail(boolean isSuccess, String message, List<CouponShopDataEntity.EntityBean> listBeans, int index);
    }

    interface Presenter {
        void getCouponList(String couponType, String sort, String status, int currentPage);

        void getCouponDetail(int couponId, int position);
    }
}
