/*
 * Serves the order list screen: it fetches the user's orders one page at a time with price and
 * date filters, cancels a single order, and checks whether the contract entry should appear. Each
 * request resets the static ParameterUtils set, adds its own parameters, signs the sorted map and
 * sends the map's timestamp with the call to MyOrderListModel. Results return to mView as a
 * success flag and message, except the contract check, which returns an Android View visibility
 * constant.
 */
package com.talrivel.saas.presenter;

import android.view.View;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MyOrderListContract;
import com.talrivel.saas.model.MyOrderListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的订单界面展示&交互逻辑
 *
 */
public class MyOrderListPresenter extends BasePresenter<MyOrderListContract.View> implements MyOrderListContract.Presenter {

    private static final String SAAS_ID = "YOUR_SAAS_ID";

    private final MyOrderListModel mModel;

    public MyOrderListPresenter() {
        mModel = new MyOrderListModel();
    }

    @Override
    public void getOrderList(final int price, final int date, final int page) {
        final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("price", String.valueOf(price));
        ParameterUtils.putParams("date", String.valueOf(date));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.getOrderList(SAAS_ID,
                        ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP),
                        price,
                        date,
                        userId,
                        page)
                        .subscribe(myOrderListEntity -> {
                            // A null entity is treated as failure: the view gets a null list and
                            // no next page.
                            if (myOrderListEntity.isSuccess() && myOrderListEntity.getEntity() != null) {
                                mView.setOrderList(true, myOrderListEntity.getMessage(),
                                        myOrderListEntity.getEntity().getList(),
                                        myOrderListEntity.getEntity().isHasNextPage());
                            } else {
                                mView.setOrderList(false, myOrderListEntity.getMessage(),
                                        null, false);
                            }
                        }, throwable -> {
                            mView.setOrderList(false, throwable.getMessage(),
                                    null, false);
                            LogUtils.e("获取我的订单列表异常：" + throwable.getMessage());
                        }));
    }

    @Override
    public void cancelOrder(int orderId, final int position) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderId", String.valueOf(orderId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.cancelOrder(SAAS_ID,
                        ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP),
                        orderId)
                        .subscribe(publicEntity -> {
                            mView.orderCancelled(publicEntity.isSuccess(), publicEntity.getMessage(), position);
                        }, throwable -> {
                            mView.orderCancelled(false, throwable.getMessage(), position);
                            LogUtils.e("取消订单异常：" + throwable.getMessage());
                        }));
    }

    @Override
    public void checkContractVisibility() {
        ParameterUtils.resetParams();
        // The contract check carries no business parameters, only the signed empty set.
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.checkContractVisibility(SAAS_ID,
                        ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP))
                        .subscribe(checkEntity -> {
                            // Only a success whose entity flag is true shows the contract entry.
                            // For example, a success with false, a server failure or an exception
                            // all give View.GONE.
                            if (checkEntity.isSuccess()) {
                                mView.contractVisibility(checkEntity.isEntity() ? View.VISIBLE : View.GONE);
                            } else {
                                mView.contractVisibility(View.GONE);
                            }
                        }, throwable -> {
                            mView.contractVisibility(View.GONE);
                            LogUtils.e("检查是否有电子协议异常：" + throwable.getMessage());
                        }));
    }
}
