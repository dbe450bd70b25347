/*
 * Shows the details of one order. The status, number, time, prices and purchased items come from
 * the launching intent. The courses and coupons tied to the order are fetched from
 * OrderDetailPresenter by order id. start packs these values under fixed string keys that initData
 * reads back with the same keys, so the two must change together. setOrderInfo shows the course
 * section, the coupon section and their shared container only for lists that are non-empty, using
 * the private NameAdapter for the names.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MyOrderListShopAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.OrderDetailContract;
import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.entity.OrderDetailEntity;
import com.talrivel.saas.presenter.OrderDetailPresenter;

import java.io.Serializable;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailEntity> implements OrderDetailContract.View {

    @BindView(R.id.order_detail_state)
    TextView orderState;
    @BindView(R.id.order_detail_number)
    TextView orderDetailNum;
    @BindView(R.id.order_detail_time)
    TextView orderDetailTime;
    @BindView(R.id.order_detail_realPrice)
    TextView orderDetailRealPrice;
    @BindView(R.id.order_detail_yhPrice)
    TextView orderDetailYhPrice;
    @BindView(R.id.order_detail_allPrice)
    TextView orderDetailAllPrice;
    @BindView(R.id.order_detail_list_view)
    RecyclerView orderDetailListView;
    @BindView(R.id.order_course_list)
    RecyclerView orderCourseList;
    @BindView(R.id.order_course)
    LinearLayout orderCourse;
    @BindView(R.id.order_coupon_list)
    RecyclerView orderCouponList;
    @BindView(R.id.order_coupon)
    LinearLayout orderCoupon;
    @BindView(R.id.order_course_coupon)
    LinearLayout orderCourseCoupon;

    /**
     * Copies of the launch extras. Each price string is shown as it is after a ¥ sign, so any
     * formatting has to be done by the caller.
     */
    private String time, allPrice, yhPrice, realPrice, orderNum;
    private int orderId;
    /**
     * True only for refunded orders. It changes the status text; otherwise the layout's default
     * text stays.
     */
    private boolean refund;

    /**
     * 启动我的订单详情
     */
    public static void start(Context context, boolean refund, int orderId, String orderNum, String payTime, String allPrice, String yhPrice, String realPrice, List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean> orderDetailsList) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("REFUND", refund);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_NUMBER", orderNum);
        intent.putExtra("TIME", payTime);
        intent.putExtra("TOTAL_PRICE", allPrice);
        intent.putExtra("YH_PRICE", yhPrice);
        intent.putExtra("REAL_PRICE", realPrice);
        // The cast only succeeds at runtime for a List implementation that is Serializable; any
        // other list throws ClassCastException here.
        intent.putExtra("DATA", (Serializable) orderDetailsList);
        context.startActivity(intent);
    }


    @Override
    public OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_detail_content);
    }

    @Override
    protected void initData() {
        // The presenter is attached before getOrderInfo at the end of this method, so its response
        // can reach setOrderInfo.
        mPresenter.attachView(this, this);

        refund = getIntent().getBooleanExtra("REFUND", false);
        time = getIntent().getStringExtra("TIME");
        allPrice = getIntent().getStringExtra("TOTAL_PRICE");
        yhPrice = getIntent().getStringExtra("YH_PRICE");
        realPrice = getIntent().getStringExtra("REAL_PRICE");
        // A missing id defaults to 0, and that value is still passed to getOrderInfo.
        orderId = getIntent().getIntExtra("ORDER_ID", 0);
        orderNum = getIntent().getStringExtra("ORDER_NUMBER");
        // This must match the list that start puts under "DATA". If the extra is absent, the value
        // is null and is handed to the adapter as null.
        List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean> orderDetailsList = (List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean>) getIntent().getSerializableExtra("DATA");

        orderCourseList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on each inner list, so the lists move with the page
        // rather than scrolling on their own.
        orderCourseList.setNestedScrollingEnabled(false);

        orderCouponList.setLayoutManager(new LinearLayoutManager(this));
        orderCouponList.setNestedScrollingEnabled(false);

        if (refund) orderState.setText("已退费");
        orderDetailNum.setText("订单编号：" + orderNum);
        orderDetailTime.setText("下单时间：" + time);
        // String.format inserts the raw string. For example, a realPrice of "99.00" shows as
        // ¥99.00, and a null extra shows as ¥null.
        orderDetailRealPrice.setText(String.format("¥%s", realPrice));
        orderDetailYhPrice.setText(String.format("¥%s", yhPrice));
        orderDetailAllPrice.setText(String.format("¥%s", allPrice));

        orderDetailListView.setLayoutManager(new LinearLayoutManager(this));
        orderDetailListView.setNestedScrollingEnabled(false);

        // The item rows are shown right away from the intent data, before the network request
        // below completes.
        MyOrderListShopAdapter adapter = new MyOrderListShopAdapter(orderDetailsList, true);
        orderDetailListView.setAdapter(adapter);

        //获取网络获取的数据
        mPresenter.getOrderInfo(orderId);
    }

    @Override
    public void setOrderInfo(boolean isSuccess, String msg, List<OrderDetailEntity.EntityBean.NameBean> courseList
            , List<OrderDetailEntity.EntityBean.NameBean> couponList) {

        // On failure nothing changes, so the course and coupon sections keep the state the layout
        // gave them.
        if (isSuccess) {
            if (courseList != null && !courseList.isEmpty()) {
                // Either non-empty list makes the shared container visible. For example, no
                // courses and two coupons shows the container and only the coupon section.
                orderCourseCoupon.setVisibility(View.VISIBLE);
                orderCourse.setVisibility(View.VISIBLE);
                NameAdapter courseAdapter = new NameAdapter(courseList);
                orderCourseList.setAdapter(courseAdapter);
            }

            if (couponList != null && !couponList.isEmpty()) {
                orderCourseCoupon.setVisibility(View.VISIBLE);
                orderCoupon.setVisibility(View.VISIBLE);
                NameAdapter couponAdapter = new NameAdapter(couponList);
                orderCouponList.setAdapter(couponAdapter);
            }
        }
    }

    @OnClick({R.id.order_detail_back, R.id.order_course_list, R.id.order_coupon_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_back:
                finish();
                break;
            case R.id.order_course_list:
                break;
            case R.id.order_coupon_list:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_layout;
    }

    @Override

    protected void reloadActivity() {

    }

    /**
     * Declared static so it holds no reference to the activity. Each row writes one name into
     * item_name.
     */
    private static class NameAdapter extends BaseQuickAdapter<OrderDetailEntity.EntityBean.NameBean, BaseViewHolder> {

        public NameAdapter(@Nullable List<OrderDetailEntity.EntityBean.NameBean> data) {
            super(R.layout.layout_item_name_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailEntity.EntityBean.NameBean item) {
            helper.setText(R.id.item_name,item.getName());
        }
    }
}
