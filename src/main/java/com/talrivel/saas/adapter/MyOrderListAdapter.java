/*
 * Binds one order row per list entry. The order number and paid price go into text views, and the
 * order's line items are shown in a nested list driven by MyOrderListShopAdapter. The order status
 * string decides which of the detail, status, pay and cancel views are visible and what they say.
 * Tapping a line item whose shop carries a course opens a course detail screen chosen by the
 * course type key. The cancel and detail views are only registered as child clicks here, so the
 * action behind them comes from whatever item-child click listener the owning screen attaches to
 * this adapter.
 */
package com.talrivel.saas.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;

public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderListEntity.EntityBean.ListBean, BaseViewHolder> {
    public MyOrderListAdapter() {
        super(R.layout.item_my_order_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyOrderListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_my_order_no, "订单号：" + item.getOrderNo());
        helper.setText(R.id.item_my_order_real_price, "¥" + item.getRealPrice());
        RecyclerView recyclerView = helper.getView(R.id.item_my_order_course_listview);
        // The nested list sits inside a row of an outer scrolling list. Turning off nested
        // scrolling, and vertical scrolling in its layout manager, leaves all scrolling to the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter is built on every bind, since the row may be recycled from another
        // order. Passing false selects the order-list mode, which shows each item's order time and
        // hides its per-item price.
        MyOrderListShopAdapter shopAdapter = new MyOrderListShopAdapter(item.getOrderDetailsList(), false);
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is read back from the inner adapter by position. A null item, a
            // missing shop or a shop without a course makes the tap do nothing.
            MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean bean = (MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            if (bean.getShop() != null) {
                if (bean.getShop().getCourse() != null) {
                    MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean.ShopBean.CourseBean course = bean.getShop().getCourse();
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, course.getId());
                    bundle.putString(Constant.COURSE_TYPE_KEY, course.getCourseTypeKey());
                    // The course id and type key travel in the same bundle to every target. "LIVE"
                    // opens LiveDetailNewV2Act and "SMALL" opens ClassroomLiveDetailV2Activity.
                    // Any other key, including null, falls through to CourseDetailV2Activity.
                    if ("LIVE".equals(course.getCourseTypeKey())) {
                        Intent intent = new Intent(mContext, LiveDetailNewV2Act.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if ("SMALL".equals(course.getCourseTypeKey())) {
                        Intent intent = new Intent(mContext, ClassroomLiveDetailV2Activity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CourseDetailV2Activity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        recyclerView.setAdapter(shopAdapter);
        // Each branch sets the visibility of all four views explicitly, so nothing from a recycled
        // row's earlier order state survives. "SUCCESS" and "REFUND" differ only in the status
        // label, and both show a "view details" link in the same color.
        switch (item.getOrderStatus()) {
            case "SUCCESS":
                helper.setGone(R.id.item_my_order_detail, true);
                helper.setGone(R.id.item_my_order_status, true);
                helper.setGone(R.id.item_my_order_unpay, false);
                helper.setGone(R.id.item_my_order_cancel, false);

                helper.setText(R.id.item_my_order_detail, "查看详情 >");
                helper.setText(R.id.item_my_order_status, "已支付");
                helper.setTextColor(R.id.item_my_order_detail, mContext.getResources().getColor(R.color.col_3e83e5));
                break;
            case "REFUND":
                helper.setGone(R.id.item_my_order_detail, true);
                helper.setGone(R.id.item_my_order_status, true);
                helper.setGone(R.id.item_my_order_unpay, false);
                helper.setGone(R.id.item_my_order_cancel, false);

                helper.setText(R.id.item_my_order_detail, "查看详情 >");
                helper.setText(R.id.item_my_order_status, "已退费");
                helper.setTextColor(R.id.item_my_order_detail, mContext.getResources().getColor(R.color.col_3e83e5));
                break;
            case "CANCEL":
                // A cancelled order shows only its status label. The detail view is hidden, and
                // its text and color are left as they were.
                helper.setGone(R.id.item_my_order_detail, false);
                helper.setGone(R.id.item_my_order_status, true);
                helper.setGone(R.id.item_my_order_unpay, false);
                helper.setGone(R.id.item_my_order_cancel, false);

                helper.setText(R.id.item_my_order_status, "已取消");
                break;
            default:
                // Any status value other than the three above hides the status label and shows the
                // unpay and cancel views. The detail view then becomes a pay link in a separate
                // color resource.
                helper.setGone(R.id.item_my_order_detail, true);
                helper.setGone(R.id.item_my_order_status, false);
                helper.setGone(R.id.item_my_order_unpay, true);
                helper.setGone(R.id.item_my_order_cancel, true);

                helper.setText(R.id.item_my_order_detail, "去支付 >");
                helper.setTextColor(R.id.item_my_order_detail, mContext.getResources().getColor(R.color.col_f40002));
                break;
        }
        // Taps on these two views reach the adapter's item-child click listener with this row's
        // position. The same detail view carries either the details link or the pay link,
        // depending on the status branch above.
        helper.addOnClickListener(R.id.item_my_order_cancel);
        helper.addOnClickListener(R.id.item_my_order_detail);
    }
}
