/*
 * Shows a bottom-anchored dialog that lists a course's coupons and lets the user claim them.
 * Callers supply coupons through setCouponData and register an OnTakeCouponListener. Tapping a
 * coupon not yet received passes its id to that listener, while tapping a received one only raises
 * a toast. The single DataAdapter is shared state, created lazily by whichever of setCouponData or
 * initComponent runs first, so data may be set before or after the view is built. Claim state is
 * never changed here, so new states appear only once fresh data is set.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.util.ToastUtil;

import java.util.List;
import java.util.Objects;

/**
 * 课程优惠券
 */
public class CourseCouponDialog extends BaseDialogFragment {

    /**
     * Created on demand in two places and never replaced, so the view and later setCouponData
     * calls share one adapter.
     */
    private DataAdapter dataAdapter;

    @Override
    protected int setContentView() {
        // requireNonNull throws if getDialog() is still null at this point. Otherwise the slide
        // animation style and bottom gravity are applied to the dialog's window before the layout
        // id is returned.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnimations);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        return R.layout.layout_course_coupon_dialog;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        RecyclerView couponListView = view.findViewById(R.id.coupon_list_view);
        ImageView closeView = view.findViewById(R.id.couponDialogClose);

        couponListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponListView.setHasFixedSize(true);
        // dataAdapter is created here if setCouponData has not been called yet; the list then
        // stays empty until data is set.
        if (null == dataAdapter) dataAdapter = new DataAdapter();
        couponListView.setAdapter(dataAdapter);

        // Items are looked up by position, so a null item is ignored. Received coupons are blocked
        // here rather than in the listener.
        dataAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CourseCouponEntity.EntityBean couponBean = dataAdapter.getItem(position);
            if (null != couponBean) {
                if (couponBean.isReceive()) {
                    ToastUtil.showShort("您已经领取过了");
                } else {
                    // If no listener is set, the tap does nothing.
                    if (null != onTakeCouponListener) onTakeCouponListener.onTakeCoupon(couponBean.getId());
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void setCouponData(List<CourseCouponEntity.EntityBean> data){
        // May run before initComponent, and the adapter made here is the one the list attaches
        // later. Passing null leaves the list empty.
        if (null == dataAdapter) dataAdapter = new DataAdapter();
        dataAdapter.setNewData(data);
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    private OnTakeCouponListener onTakeCouponListener;

    public void setOnTakeCouponListener(OnTakeCouponListener onTakeCouponListener) {
        this.onTakeCouponListener = onTakeCouponListener;
    }

    public interface OnTakeCouponListener{
        void onTakeCoupon(String couponId);
    }

    private static class DataAdapter extends BaseQuickAdapter<CourseCouponEntity.EntityBean, BaseViewHolder>

    {

        public DataAdapter() {
            super(R.layout.item_course_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseCouponEntity.EntityBean item) {
            // A minAmount of 100 is shown as "消费满100元时可用".
            helper.setText(R.id.tv_coupon_range, "消费满" + item.getMinAmount() + "元时可用");
            //timeType为1时显示截止时间，否则为永久
            if (item.getTimeType() == 1) {
                helper.setText(R.id.tv_coupon_time, "有效期："+item.getEndTime());
            } else {
                helper.setText(R.id.tv_coupon_time, "有效期：永久");
            }
            // Type 1 is a discount coupon: the currency mark is hidden and limitAtion is shown as
            // a rate, so 8 is shown as "8折". Any other type is a cash voucher that shows
            // limitAtion as-is beside the visible currency mark.
            if (item.getType() == 1) {
                //折扣券
                helper.setVisible(R.id.tv_coupon_RMB, false);
                helper.setText(R.id.tv_coupon_type, "折扣券");
                helper.setText(R.id.tv_coupon_price, item.getLimitAtion() + "折");
            } else {
                //代金券
                helper.setVisible(R.id.tv_coupon_RMB, true);
                helper.setText(R.id.tv_coupon_type, "代金券");
                helper.setText(R.id.tv_coupon_price, item.getLimitAtion());
            }

            // The click handler checks the same isReceive flag, so the grey 领取成功 style and the
            // toast-only tap always go together.
            if (item.isReceive()) {
                //true 已领取
                helper.setText(R.id.tv_take_coupon, "领取成功");
                helper.setTextColor(R.id.tv_take_coupon, mContext.getResources().getColor(R.color.col_B7B7B7));
                helper.setBackgroundRes(R.id.tv_take_coupon, R.drawable.solid_round_f0f0f0);
            } else {
                //false 未领取
                helper.setText(R.id.tv_take_coupon, "立即领取");
                helper.setTextColor(R.id.tv_take_coupon, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_take_coupon, R.drawable.solid_round_f55a5a);
            }
        }
    }
}
