package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.OrderDetailEntity;

import java.util.List;

public interface OrderDetailContract {
    interface View extends BaseViewI<OrderDetailEntity> {
        /**
         * Names and prices share one bean type and reach the view together in a single call.
         */
        void setOrderInfo(boolean isSuccess, String failureCause, List<OrderDetailEntity.EntityBean.NameBean> nameList, List<OrderDetailEntity.EntityBean.NameBean> priceList);
    }

    interface Presenter {
        void getOrderInfo(int id);
    }
}
