package com.talrivel.saas.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SubmitOrderEntity;

import java.util.List;

/**
 * ═══════════════════════════════════
 * description:下单可用优惠券列表
 * ═══════════════════════════════════
 * Drawn on the coupon card layout of the coupon list; every coupon here is usable, so all cards
 * are red and the "more" fold is hidden.
 */
public class OrderCouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {

    public OrderCouponAdapter(int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {
        SpannableStringBuilder builder;
        if (item.getType() == 1) {//折扣券, e.g. "8.5折" with the number enlarged
            helper.setText(R.id.tv_coupon_type, "折扣券");
            String priceStr = item.getLimitAtion() + "折";
            builder = new SpannableStringBuilder(priceStr);
            builder.setSpan(new RelativeSizeSpan(2f), 0, priceStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {//代金券, e.g. "￥20" with the amount enlarged
            helper.setText(R.id.tv_coupon_type, "代金券");
            String priceStr = "￥" + ((int) item.getLimitAtion());
            builder = new SpannableStringBuilder(priceStr);
            builder.setSpan(new RelativeSizeSpan(2f), 1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView priceView = helper.getView(R.id.tv_coupon_price);
        priceView.setText(builder);

        //优惠券名称
        helper.setText(R.id.tv_coupon_range, item.getCoupon() != null ? item.getCoupon().getTitle() : "");
        helper.setTextColor(R.id.tv_coupon_range, mContext.getResources().getColor(R.color.col_ff575d));
        helper.setBackgroundRes(R.id.ll_coupon_bg, R.drawable.my_coupon_red);

        // timeType 2 has no date range; otherwise the dates are shown without their time part.
        if (item.getTimeType() == 2) {
            helper.setText(R.id.tv_coupon_time, "长期有效");
        } else if (!TextUtils.isEmpty(item.getBeginTime()) && !TextUtils.isEmpty(item.getEndTime())) {
            helper.setText(R.id.tv_coupon_time, item.getBeginTime().split(" ")[0] + " 至 " + item.getEndTime().split(" ")[0]);
        } else {
            helper.setText(R.id.tv_coupon_time, "");
        }
        helper.setGone(R.id.show_more, false);
        helper.setGone(R.id.more_tv, false);
    }
}
