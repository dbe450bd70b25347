/*
 * Declares the order-list view callbacks and their presenter requests: a paged fetch filtered by
 * price and date, cancelling one order, and a check on contract visibility.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.MyOrderListEntity;

import java.util.List;

public interface MyOrderListContract {
    interface View extends BaseViewI<MyOrderListEntity> {
        void setOrderList(boolean isSuccess, String tips, List<MyOrderListEntity.EntityBean.ListBean> list, boolean hasNext);
        /**
         * Has a position parameter that matches the one cancelOrder takes.
         */
        void orderCancelled(boolean isSuccess, String tips, int position);
        void contractVisibility(int visibility);
    }

    interface Presenter {
        void getOrderList(int price, int date, int page);
        void cancelOrder(int id, int position);
        void checkContractVisibility();
    }
}
