/*
 * Binds one purchased item of an order into a row showing its name, a timing line, and either a
 * type icon or a course cover image. The constructor flag picks between two modes. The order-list
 * mode shows when the order was placed and hides the price. The detail mode shows the item's real
 * price and how many days it stays valid. The shop type then picks a bracketed label prefix and
 * icon, and any type other than question, exam, attend, member or account is treated as a course
 * and gets its cover image loaded from a URL.
 */
package com.talrivel.saas.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.util.GlideUtil;

import java.util.List;

public class MyOrderListShopAdapter extends BaseQuickAdapter<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {
    /**
     * Fixed at construction; MyOrderListAdapter passes false.
     */
    private boolean isDetailList;

    public MyOrderListShopAdapter(@Nullable List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean> data, boolean isDetailList) {
        super(R.layout.item_my_order_list_shop_layout, data);
        this.isDetailList = isDetailList;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        // Example: in detail mode, an item with real price 99 and 30 valid days shows "¥99" and a
        // validity line reading 30 days.
        if (isDetailList) {
            helper.setGone(R.id.item_my_order_shop_price, true);
            helper.setText(R.id.item_my_order_shop_price, "¥" + item.getRealPrice());
            helper.setText(R.id.item_my_order_shop_time, "有效期：" + item.getValidDay() + "天");
        } else {
            helper.setGone(R.id.item_my_order_shop_price, false);
            helper.setText(R.id.item_my_order_shop_time, "下单时间：" + item.getCreateTime());
        }
        // Every case sets the visibility of both the type icon and the cover image, so a row that
        // showed a course cover earlier does not keep it when rebound to a non-course item.
        // "ACCOUNT" reuses the member icon and differs only in its label prefix.
        switch (item.getShop().getShopType()) {
            case "QA":
                helper.setText(R.id.item_my_order_shop_name, "【问答】" + item.getShop().getShopName());
                helper.setImageResource(R.id.item_my_order_shop_type, R.drawable.order_list_qa);
                helper.setGone(R.id.item_my_order_shop_type, true);
                helper.setGone(R.id.item_my_order_shop_image, false);
                break;
            case "EXAM":
                helper.setText(R.id.item_my_order_shop_name, "【试卷】" + item.getShop().getShopName());
                helper.setImageResource(R.id.item_my_order_shop_type, R.drawable.order_list_exam);
                helper.setGone(R.id.item_my_order_shop_type, true);
                helper.setGone(R.id.item_my_order_shop_image, false);
                break;
            case "ATTEND":
                helper.setText(R.id.item_my_order_shop_name, "【围观】" + item.getShop().getShopName());
                helper.setImageResource(R.id.item_my_order_shop_type, R.drawable.order_list_team);
                helper.setGone(R.id.item_my_order_shop_type, true);
                helper.setGone(R.id.item_my_order_shop_image, false);
                break;
            case "MEMBER":
                helper.setText(R.id.item_my_order_shop_name, "【会员】" + item.getShop().getShopName());
                helper.setImageResource(R.id.item_my_order_shop_type, R.drawable.order_list_member);
                helper.setGone(R.id.item_my_order_shop_type, true);
                helper.setGone(R.id.item_my_order_shop_image, false);
                break;
            case "ACCOUNT":
                helper.setText(R.id.item_my_order_shop_name, "【充值】" + item.getShop().getShopName());
                helper.setImageResource(R.id.item_my_order_shop_type, R.drawable.order_list_member);
                helper.setGone(R.id.item_my_order_shop_type, true);
                helper.setGone(R.id.item_my_order_shop_image, false);
                break;
            default:
                helper.setText(R.id.item_my_order_shop_name, "【课程】" + item.getShop().getShopName());
                ImageView imageView = helper.getView(R.id.item_my_order_shop_image);
                // The URL stays empty when the shop has no course or the course has no image map.
                // The loader is still called with that empty value, so the image view gets a new
                // load request on every bind.
                String url = "";
                if (item.getShop().getCourse() != null) {
                    if (item.getShop().getCourse().getImageMap() != null) {
                        url = item.getShop().getCourse().getImageMap().getMobileUrlMap().getLarge();
                    }
                }
                GlideUtil.loadFilletImage(mContext, url, imageView);
                helper.setGone(R.id.item_my_order_shop_type, false);
                helper.setGone(R.id.item_my_order_shop_image, true);
                break;
        }
    }
}
