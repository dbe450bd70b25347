/*
 * Loads one order's details for the order detail screen. The order id and stored user id are
 * signed through the static ParameterUtils set and sent to OrderDetailModel, and the course and
 * coupon from the returned entity are handed to mView.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.OrderDetailContract;
import com.talrivel.saas.model.OrderDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 订单详情界面展示&交互逻辑
 *
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    private static final String SAAS_ID = "YOUR_SAAS_ID";

    private final OrderDetailModel mModel;

    public OrderDetailPresenter() {
        mModel = new OrderDetailModel();
    }

    @Override
    public void getOrderInfo(int orderId) {
        // The user id from preferences is signed together with orderId and is also passed
        // separately to the model.
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderId", String.valueOf(orderId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getOrderInfo(SAAS_ID,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                orderId,
                userId)
                .subscribe(orderDetailEntity -> {
                    // Course and coupon both come from one entity. If that entity is null, or the
                    // request fails, the view gets null for both along with the message.
                    if (orderDetailEntity.isSuccess() && orderDetailEntity.getEntity() != null) {
                        mView.setOrderInfo(true, orderDetailEntity.getMessage(),
                                orderDetailEntity.getEntity().getCourse(), orderDetailEntity.getEntity().getCoupon());
                    } else {
                        mView.setOrderInfo(false, orderDetailEntity.getMessage(), null, null);
                    }
                }, throwable -> {
                    mView.setOrderInfo(false, throwable.getMessage(), null, null);
                    LogUtils.e("获取订单详情异常：" + throwable.getMessage());
                }));
    }
}
