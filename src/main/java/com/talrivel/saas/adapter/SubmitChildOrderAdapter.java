/*
 * Lists the detail lines of an order that is being paid again, one row per detail. Each row shows
 * the shop name field and the price after the yuan sign.
 */
package com.talrivel.saas.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MyOrderEntity;

import java.util.List;

/**
 * ═══════════════════════════════════
 * description:重新支付订单 商品列表
 * ═══════════════════════════════════
 * One item of the order being paid again: its name and price.
 */
public class SubmitChildOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {

    /**
     * The row layout must hold the item_submit_child_order_* ids. A null data list starts the
     * adapter empty.
     */
    public SubmitChildOrderAdapter(int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        helper.setText(R.id.item_submit_child_order_name, item.getShopName());
        // The price is appended unformatted, so 99 shows as ￥99.
        helper.setText(R.id.item_submit_child_order_price, "￥" + item.getPrice());
    }
}
