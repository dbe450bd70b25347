/*
 * Lists coupons offered to the user in a dialog fragment and lets them take one or all of them
 * through a listener. Coupon data can be set before or after the view is built, because
 * setCouponData and initComponent both create the shared adapter on first use and the RecyclerView
 * is attached to that same instance. Tapping a row reports the coupon id and row position, which
 * the caller can pass back to removeCoupon; the take-all button sends every listed id at once, and
 * the not-need button just cancels.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.CouponActivityEntity;

import java.util.List;

public class TakeCouponDialog extends BaseDialogFragment {
    private DataAdapter dataAdapter;
    private OnTakeCouponListener onTakeCouponListener;

    @Override
    protected int setContentView() {
        return R.layout.layout_dialog_take_coupon;
    }

    @Override
    protected void initComponent(View viewDialog, Bundle savedInstanceState) {
        RecyclerView listView = viewDialog.findViewById(R.id.take_coupon_list_view);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setHasFixedSize(true);
        // Reusing an adapter already filled by setCouponData keeps data that was set before the
        // view existed.
        if (dataAdapter == null) {
            dataAdapter = new DataAdapter();
        }
        listView.setAdapter(dataAdapter);

        viewDialog.findViewById(R.id.not_need).setOnClickListener(v -> cancel());
        // With no listener set, take-all does nothing, not even closing the dialog.
        viewDialog.findViewById(R.id.take_all).setOnClickListener(v -> {
            if (onTakeCouponListener != null) {
                StringBuilder ids = new StringBuilder();
                for (CouponActivityEntity.EntityBean coupon : dataAdapter.getData()) {
                    // The comma goes before every id but the first, so ids a, b and c give
                    // "a,b,c"; an empty list gives "".
                    if (TextUtils.isEmpty(ids)) {
                        ids.append(coupon.getId());
                    } else {
                        ids.append(",").append(coupon.getId());
                    }
                }
                onTakeCouponListener.onTakeAllCoupon(ids.toString());
            }
        });


        dataAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponActivityEntity.EntityBean coupon = dataAdapter.getItem(position);
            if (coupon != null && onTakeCouponListener != null) {
                onTakeCouponListener.onTakeCoupon(coupon.getId(), position);
            }
        });
    }


    public void setCouponData(List<CouponActivityEntity.EntityBean> coupons) {
        if (dataAdapter == null) {
            dataAdapter = new DataAdapter();
        }
        dataAdapter.setNewData(coupons);
    }

    /**
     * Does nothing if no adapter has been made yet; otherwise the row at position is removed from
     * the shown list.
     */
    public void removeCoupon(int position) {
        if (dataAdapter != null) {
            dataAdapter.remove(position);
        }
    }

    public void setOnTakeCouponListener(OnTakeCouponListener onTakeCouponListener) {
        this.onTakeCouponListener = onTakeCouponListener;
    }

    public int getCouponSize() {
        return dataAdapter.getData().size();
    }

    public interface OnTakeCouponListener {
        void onTakeAllCoupon(String ids);

        void onTakeCoupon(String id, int position);
    }

    /**
     * Binds one coupon per row from item_course_coupon, choosing text and styling by the coupon's
     * time type, type and taken flag.
     */
    private static class DataAdapter extends BaseQuickAdapter<CouponActivityEntity.EntityBean, BaseViewHolder> {
        public DataAdapter() {
            super(R.layout.item_course_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponActivityEntity.EntityBean item) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getMinAmount() + "元时可用");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.col_222222));
            // The span covers the last four characters, the fixed "元时可用" suffix: a min amount of
            // 100 gives "100元时可用", seven characters, colored from index 3 to 7.
            builder.setSpan(foregroundColorSpan, builder.length() - 4, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_coupon_range, builder);
            // Time type 1 shows the end time; every other value shows the permanent label.
            if (item.getTimeType() == 1) {
                helper.setText(R.id.tv_coupon_time, "有效期：" + item.getEndTime());
            } else {
                helper.setText(R.id.tv_coupon_time, "有效期：永久");
            }
            // Type 1 shows the limit with a "折" suffix and hides the currency view; any other type
            // shows the bare limit and the currency view.
            if (item.getType() == 1) {
                helper.setText(R.id.tv_coupon_type, "折扣券");
                helper.setText(R.id.tv_coupon_price, item.getLimitAtion() + "折");
                helper.setGone(R.id.tv_coupon_RMB, false);
            } else {
                helper.setText(R.id.tv_coupon_type, "代金券");
                helper.setText(R.id.tv_coupon_price, item.getLimitAtion());
                helper.setGone(R.id.tv_coupon_RMB, true);
            }
            // The taken flag only changes text, text color and background; the row keeps its click
            // listener either way.
            if (item.isReceive()) {
                helper.setText(R.id.tv_take_coupon, "领取成功");
                helper.setTextColor(R.id.tv_take_coupon, mContext.getResources().getColor(R.color.col_aaaaaa));
                helper.setBackgroundRes(R.id.tv_take_coupon, R.drawable.solid_round_f0f0f0);
            } else {
                helper.setText(R.id.tv_take_coupon, "立即领取");
                helper.setTextColor(R.id.tv_take_coupon, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_take_coupon, R.drawable.solid_round_f55a5a);
            }
        }
    }
}
