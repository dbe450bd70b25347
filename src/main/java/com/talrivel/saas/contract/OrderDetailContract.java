package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.OrderDetailEntity;

import java.util.List;

public interface OrderDetailContract {
    interface View extends BaseViewI<OrderDetailEntity> {
        /**
         * Courses and coupons share one bean type and reach the view together in a single call.
         */
        void setOrderInfo(boolean isSuccess, String msg, List<OrderDetailEntity.EntityBean.NameBean> courseList, List<OrderDetailEntity.EntityBean.NameBean> couponList);
    }

    interface Presenter {
        void getOrderInfo(int id);
    }
}
