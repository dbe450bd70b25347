/*
 * Lets the user pick one coupon for an order and returns it to the calling screen. The coupon list
 * arrives as a serializable extra. initView reads it into a field and initData hands that field to
 * the adapter. Tapping an item puts its code and its coupon's title into a result intent with
 * result code 702 and closes the page. The back button only finishes, so no result is set on that
 * path.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.OrderCouponAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.util.Constant;

import java.util.List;

public class OrderCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mycoupon_recycler)
    RecyclerView mycouponRecycler;
    private OrderCouponAdapter couponAdapter;
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * Result code sent back with a chosen coupon. It is not RESULT_OK, so the caller has to match
     * on 702.
     */
    private int RESULTCODE = 702;

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initView() {
        // The extra is cast without a check. initData builds the adapter from this field, so it
        // has to be read here first.
        couponCodeList = (List<SubmitOrderEntity.EntityBean.CouponCodeListBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);

        // Changes in item content do not resize the RecyclerView itself, which lets it skip full
        // layout passes.
        mycouponRecycler.setHasFixedSize(true);
        mycouponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        couponAdapter = new OrderCouponAdapter(R.layout.item_coupon, couponCodeList);
        couponAdapter.setOnItemClickListener(this);
        couponAdapter.openLoadAnimation(Constant.GLOBAL_ANIMATION);
        // With first-only turned off, items animate again each time they scroll back into view.
        couponAdapter.isFirstOnly(false);
        couponAdapter.setNotDoAnimationCount(3);
        mycouponRecycler.setAdapter(couponAdapter);
    }

    @OnClick(R.id.order_coupon_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * item的点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The entry is read from the adapter's own data at the tapped position. For example,
        // tapping the second item sends the code of data[1] and the title of its coupon.
        List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data = adapter.getData();
        String code = data.get(position).getCode();
        String name = data.get(position).getCoupon().getTitle();
        Intent intent = new Intent();
        intent.putExtra(Constant.COUPON_CODE, code);
        intent.putExtra(Constant.COUPON_NAME, name);
        // The result has to be set before finish for the caller to receive it.
        setResult(RESULTCODE, intent);
        finish();
    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void applyResult() {

    }

    @Override

    protected void reloadActivity() {

    }
}
