/*
 * Binds each coupon row with its face value, minimum-spend text, validity period, status and a
 * collapsible applicability note. Status 1 gets the red style. Any other status, or a dated coupon
 * whose remaining day count is zero or less, gets the gray style and a suffix in parentheses. The
 * show_more view is registered as a child click, and the item's show flag decides whether the note
 * is visible and which arrow animation is used.
 */
package com.talrivel.saas.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CouponEntity;

/**
 * ═══════════════════════════════════
 * description:优惠券列表
 * ═══════════════════════════════════
 */
public class CouponAdapter extends BaseQuickAdapter<CouponEntity.EntityBean.ListBean, BaseViewHolder> {
    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.EntityBean.ListBean item) {
        if (item.getCoupon() == null) {
            // Items without a coupon return before any view is set.
            return;
        }
        SpannableStringBuilder builder = null;
        // Type 1 is labeled as a discount coupon; every other type is shown as a voucher.
        if (item.getType() == 1) {//折扣券
            String priceStr = item.getLimitAtion() + "折";//打折券 80折
            helper.setText(R.id.tv_coupon_type, "折扣券");
            builder = new SpannableStringBuilder(priceStr);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
            // The span enlarges everything except the trailing 折 character; for example, 8.5 gives
            // "8.5折" with "8.5" at double size.
            builder.setSpan(sizeSpan, 0, priceStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {//代金券
            helper.setText(R.id.tv_coupon_type, "代金券");
            // The cast drops any fraction, so 49.9 shows as ￥49; the span then doubles only the
            // digits after the currency sign.
            String priceType = "￥" + ((int) item.getLimitAtion());
            builder = new SpannableStringBuilder(priceType);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
            builder.setSpan(sizeSpan, 1, priceType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView priceView = helper.getView(R.id.tv_coupon_price);
        priceView.setText(builder);

        helper.setText(R.id.tv_coupon_range, "消费满" + item.getCoupon().getMinAmount() + "元时可使用，不含优惠金额");

        //优惠券是否有效/中文描述
        LinearLayout linearLayout = helper.getView(R.id.ll_coupon_bg);
        String tag = "";
        // Statuses 2 to 5 add a suffix; any other status that is not 1 is grayed out with no
        // suffix.
        if (item.getStatus() == 1) {//有效
            helper.setTextColor(R.id.tv_coupon_range, mContext.getResources().getColor(R.color.col_ff575d));
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.my_coupon_red));
        } else {
            helper.setTextColor(R.id.tv_coupon_range, mContext.getResources().getColor(R.color.col_bfbfbf));
            linearLayout.setBackgroundResource(R.drawable.my_coupon_gray);
            int status = item.getStatus();
            if (status == 2) {
                tag = "(已冻结)";
            } else if (status == 3) {
                tag = "(已删除)";
            } else if (status == 4) {
                tag = "(已作废)";
            } else if (status == 5) {
                tag = "(已使用)";
            }
        }

        // timeType 2 shows the permanent-validity text and no dates.
        if (item.getTimeType() == 2) {
            helper.setText(R.id.tv_coupon_time, "长期有效" + tag);
        } else {
            String endTime;
            // A remaining day count of zero or less grays the row and replaces any status suffix
            // with the expired one; a null count skips this check.
            if (item.getCoupon().getEndDayNum() != null && Integer.parseInt(item.getCoupon().getEndDayNum()) <= 0) {
                helper.setTextColor(R.id.tv_coupon_range, mContext.getResources().getColor(R.color.col_bfbfbf));
                linearLayout.setBackgroundResource(R.drawable.my_coupon_gray);
                tag = "(已过期)";
            }
            if (!TextUtils.isEmpty(item.getBeginTime()) && !TextUtils.isEmpty(item.getEndTime())) {
                // Only the text before the first space is kept, which drops the time part of each
                // timestamp.
                String beginTime = item.getBeginTime().split(" ")[0];
                endTime = item.getEndTime().split(" ")[0];
                helper.setText(R.id.tv_coupon_time, beginTime + " 至 " + endTime + tag);
            } else {
                // Without both dates, only the suffix is shown, and it may be empty.
                helper.setText(R.id.tv_coupon_time, tag);
            }
        }
        // settingStatus 2 shows that the coupon applies to all products; otherwise the item's shop
        // info text is listed.
        if (item.getCoupon().getSettingStatus() == 2) {
            helper.setText(R.id.more_tv, "适用于：所有商品");
        } else {
            helper.setText(R.id.more_tv, "适用于：" + item.getShopInfo());
        }
        helper.addOnClickListener(R.id.show_more);
        ImageView moreImg = helper.getView(R.id.more_image);
        if (item.isShow()) {
            moreImg.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_in));
            helper.getView(R.id.more_tv).setVisibility(View.VISIBLE);
        } else {
            moreImg.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_out));
            helper.getView(R.id.more_tv).setVisibility(View.GONE);
        }
    }
}
