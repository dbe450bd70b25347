/*
 * Lets the user top up their account balance. It builds an order descriptor from the recharge
 * amount, asks SubmitOrderPresenter to price it, and shows the real price and any coupons on
 * offer. Picking a coupon in OrderCouponActivity triggers a re-pricing, which showRefreshPriceData
 * displays. Changing the amount through RechargeDialog rebuilds the descriptor and prices it
 * again. Pay now creates an order with the selected payment type and coupon, and
 * showCreatOrderData then hands the order to SureOrderActivity and closes this screen.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SubmitOrderContract;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.presenter.SubmitOrderPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.RechargeDialog;

import java.io.Serializable;
import java.util.List;

public class RechargeActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity>
        implements SubmitOrderContract.View {
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    /**
     * Order descriptor of the form 0-ACCOUNT-amount, sent with every pricing and order request.
     * For example, an amount of 50.0 gives "0-ACCOUNT-50.0".
     */
    private String shopData;
    private double price;
    /**
     * Coupons offered with the latest pricing. If this is null or empty, the coupon button does
     * nothing.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * Stays null until a coupon is chosen, so an order placed without a coupon passes null.
     */
    private String couponCode;
    private String couponName;
    private SubmitOrderPresenter submitOrderPresenter;
    /**
     * Request code for the coupon picker, matched again in onActivityResult.
     */
    private int REQUESTCODE = 701;

    @Override
    public SubmitOrderPresenter getPresenter() {
        // Stores the presenter in submitOrderPresenter as well as returning it, because initView
        // and the click handlers use this field.
        return submitOrderPresenter = new SubmitOrderPresenter(this);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showPayResult(GoToPayEntity entity) {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity entity) {

    }

    @Override
    public void showPayAgain(PayAgainEnity enity) {

    }

    @Override
    public void showPayType(QueryPayTypeEntity payTypeEntity) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // Depends on getPresenter having already stored the presenter in the field.
        submitOrderPresenter.attachView(this, this);
        // Until a coupon is applied, the discount row is hidden and only the real price is shown.
        // Alipay is checked as the default payment type.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        payAlipayCkb.setChecked(true);
    }

    @Override
    protected void initData() {
        // The recharge amount comes from the launching intent's extras and defaults to 0 when
        // absent.
        shopData = "0" + "-" + "ACCOUNT" + "-" + getIntent().getExtras().getDouble(Constant.RECHARGE_PRICE, 0);
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity entity) {
        // With no coupon applied, all four price labels show the same real price.
        price = entity.getEntity().getOrderPrice().getRealPrice();
        couponCodeList = entity.getEntity().getCouponCodeList();
        commodityPrice.setText(String.valueOf(price));
        commodityPrice1.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 702 on the coupon request triggers re-pricing. Cancelling, or any
        // other result, leaves the coupon and price unchanged.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            //更新优惠券价格
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);

    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
        // Reveals the discount row that initView hid, and shows the discounted total in both of
        // the later price labels.
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        commodityPrice1.setText(String.valueOf(refreshPriceEntity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(refreshPriceEntity.getEntity().getSumRealPrice()));
        commodityPrice3.setText(String.valueOf(refreshPriceEntity.getEntity().getSumRealPrice()));
        hasCoupon.setText(couponName);
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, entity.getEntity().getOrderNo());
        // Stays empty if neither payment box is checked.
        String type = "";
        if (payWechatCkb.isChecked()) {
            type = Constant.WEIXIN_TYPE;
        } else if (payAlipayCkb.isChecked()) {
            type = Constant.ALIPAY_TYPE;
        }
        bundle.putString(Constant.PAY_TYPE, type);
        bundle.putString(Constant.SHOP_DATA, shopData);
        bundle.putDouble(Constant.ORDER_PRICE_KEY, entity.getEntity().getRealPrice());
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE);
        startActivity(SureOrderActivity.class, bundle);
        // Closing this screen here means that going back from SureOrderActivity does not return to
        // it.
        finish();
    }

    @OnClick({R.id.order_back, R.id.pay_coupon_btn, R.id.pay_wechat_btn, R.id.pay_now_btn,
            R.id.pay_alipay_btn, R.id.recharge_change_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_coupon_btn:
                // With no coupons there is nothing to choose from, so the picker is not opened.
                if (couponCodeList == null || couponCodeList.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                break;
            case R.id.pay_now_btn:
                // If neither box is checked, no order is created.
                if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, "0", couponCode);
                } else if (payAlipayCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, "0", couponCode);
                }
                break;
            case R.id.pay_wechat_btn:
                // Each payment button checks its own box and clears the other one.
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_alipay_btn:
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;
            case R.id.recharge_change_price:
                RechargeDialog dialog = new RechargeDialog();
                dialog.setOnConfirmListener(res -> {
                    // The entered amount replaces the last part of the descriptor, and the order
                    // is priced again in the same way as in initData.
                    shopData = "0" + "-" + "ACCOUNT" + "-" + res;
                    submitOrderPresenter.getOrderData(shopData);
                });
                dialog.show(getSupportFragmentManager(), "RechargeDialog");
                break;
        }
    }
}
