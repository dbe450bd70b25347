/*
 * Shows a confirmation screen for a pending order and drives its payment. initData reads the order
 * number, price, pay data and payment method from the launching Intent, branches between a
 * shopping order and a balance top-up, and fills the labels. Pressing pay, or choosing to continue
 * in an exit popup, sends the order to the presenter's gotoPay. showPayResult then hands off to
 * WeChat Pay or Alipay, or goes straight on for an account-balance payment. The presenter result,
 * the Alipay listener, the WeChat callbacks and the EventBus message all succeed through
 * ToPaySuccessActivity, which forwards the collected order fields and finishes this screen.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.alipay.tools.AliPayTools;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SureOrderContract;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.presenter.SureOrderPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.ExitOrderPop;
import com.talrivel.saas.widget.ExitRechargePop;
import com.talrivel.saas.wxapi.WechatPay;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as listener for both exit popups and both payment wrappers, so
 * every payment outcome comes back to this one instance.
 */
public class SureOrderActivity extends BaseActivity<SureOrderPresenter, PaySuccessEntity> implements SureOrderContract.View, ExitOrderPop.OnOrderExitClickListener, AliPayTools.OnRequestListener, WechatPay.WXPayResultCallBack, ExitRechargePop.OnRechargeExitClickListener {
    @BindView(R.id.sure_order_num)
    TextView sureOrderNum;
    @BindView(R.id.sure_order_price)
    TextView sureOrderPrice;
    @BindView(R.id.sure_account_price)
    TextView sureAccountPrice;
    @BindView(R.id.sure_still_price)
    TextView sureStillPrice;
    @BindView(R.id.sure_account_layout)
    LinearLayout sureAccountLayout;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    /**
     * Set by getPresenter and used from initData onward, so getPresenter has to run before
     * initData.
     */
    private SureOrderPresenter sureOrderPresenter;
    private String orderNo;//支付订单编号
    private double realPrice;//总金额
    private String shopData;//进行支付的数据
    private String payType;//支付类型
    private String orderType;//订单类型
    private String classId;//进行支付课程的id
    private String courseType;//购买课程的类型
    /**
     * Read only for shopping orders, with -1 when the extra is absent; top-up orders leave it at
     * 0, and it is still forwarded to the success screen.
     */
    private int courseNum;
    private int useNum;//抵扣金额
    private boolean isQaFrom;//是否从问答模块过来的
    /**
     * Both popups are created in initData; orderType decides which one is shown.
     */
    private ExitOrderPop exitOrderPop;
    private ExitRechargePop exitRechargePop;

    /**
     * 返回流程控制组件，一般返回Toolbar流程控制组件
     */
    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_pay_now);
    }

    @Override
    public SureOrderPresenter getPresenter() {
        // Creates a fresh presenter on each call and keeps it in the field that the rest of this
        // class uses.
        sureOrderPresenter = new SureOrderPresenter(this);
        return sureOrderPresenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    protected void initData() {
        // Attaching before any gotoPay lets results reach showPayResult and showDataError.
        sureOrderPresenter.attachView(this, this);

        exitOrderPop = new ExitOrderPop(this);
        exitOrderPop.setOnExamExitClickListener(this);

        exitRechargePop = new ExitRechargePop(this);
        exitRechargePop.setOnExamExitClickListener(this);

        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        isQaFrom = getIntent().getBooleanExtra("QA_FROM", false);//默认false

        // payType and orderType must be present in the Intent, because equals is called on them
        // directly; a value matching none of the constants leaves the label untouched.
        payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_wechat));
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_account_way));
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_alipay));
        }

        // orderType decides how the rest of the Intent is read; an unknown value leaves the fields
        // at their defaults, and the later click and back handlers then do nothing.
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
            //购物车和直接购买
            commonOrderEvent();
        } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
            //点击充值的支付
            accountOrderEvent();
        }

    }

    private void accountOrderEvent() {
        // A top-up has no balance deduction, so the balance row is hidden and only the number and
        // price are shown.
        sureAccountLayout.setVisibility(View.GONE);

        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);

        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        // A missing price falls back to -1 and shows as "-1.0"; String.valueOf on a double always
        // keeps a decimal, so 99 shows as "99.0".
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);

        sureOrderNum.setText(orderNo);
        sureOrderPrice.setText(String.valueOf(realPrice));
        // The still-to-pay label shows the full price; no balance is subtracted here.
        sureStillPrice.setText(String.valueOf(realPrice));
    }

    private void commonOrderEvent() {
        // The balance text is shown exactly as passed, without parsing.
        String accountBalance = getIntent().getStringExtra(Constant.ACCOUNT_BANLANCE);
        sureAccountPrice.setText(accountBalance);

        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);

        sureOrderNum.setText(orderNo);
        sureOrderPrice.setText(String.valueOf(realPrice));
        sureStillPrice.setText(String.valueOf(realPrice));

        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
        useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PaySuccessEntity paySuccessEntity) {
        //支付成功
        ToPaySuccessActivity();
    }

    /**
     * Packs every order field gathered so far, including ones a top-up never sets (courseType
     * null, courseNum and useNum 0). It then finishes, so Back from the success screen does not
     * return here.
     */
    private void ToPaySuccessActivity() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putInt(Constant.COURSE_NUM, courseNum);
        bundle.putInt(Constant.USE_NUM, useNum);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putString(Constant.ORDER_TYPE_KEY, orderType);
        bundle.putBoolean("QA_FROM", isQaFrom);//是否从问答模块过来的
        startActivity(PaySuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @OnClick({R.id.my_order_back, R.id.order_pay_now})
    public void onViewClicked(View view) {
        // The back view and the pay button share this handler; the clicked id picks the action.
        switch (view.getId()) {
            case R.id.my_order_back:
                if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                    //购物车和直接购买
                    exitOrderPop.showPopupWindow();
                } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                    //点击充值的支付
                    exitRechargePop.showPopupWindow();
                }
                break;
            case R.id.order_pay_now:
                // Both branches differ only in the order-type constant, which is passed explicitly
                // rather than as orderType.
                if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                    //购物车和直接购买
                    sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_COMMON_TYPE, payType);
                } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                    //点击充值的支付
                    sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);
                }
                break;
        }
    }

    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {
        // Runs after gotoPay succeeds; the next step depends on the payment method chosen before
        // this screen opened.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            LinkedHashMap<String, String> weixinInfo = goToPayEntity.getWeixinInfo();
            // The app id from the response is written to a static field on Constant, so it is
            // shared app-wide and replaced by each WeChat payment; the wrapper is then initialised
            // with it.
            Constant.WECHAT_PAY_APPID = weixinInfo.get("appid");
            WechatPay.init(this, Constant.WECHAT_PAY_APPID);
            WechatPay.getInstance().doPay(weixinInfo, this);
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            // Balance payment needs no external app, so a successful gotoPay already counts as
            // paid.
            ToPaySuccessActivity();
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            orderInfo = goToPayEntity.getOrderInfo();
            Log.i("alipay", "点击支付!");
            // The result comes back through onAlipaySuccess or onAlipayError on this activity.
            AliPayTools.aliPay(this, orderInfo, this);//支付，以及监听
        }
    }

    /**
     * Holds the Alipay order string between the response and the SDK call.
     */
    private String orderInfo;
    private String wechatInfo;

    /*
     * 监听回退按钮
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for any key, so the default Back handling in onKeyDown is skipped
        // and leaving goes through the exit popups.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                //购物车和直接购买
                exitOrderPop.showPopupWindow();
            } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                //点击充值的支付
                exitRechargePop.showPopupWindow();
            }

            return false;
        }
        return false;
    }

    /**
     * 退出支付界面引导支付的回调
     *
     * @param exitType 1退出支付，2继续支付
     */
    @Override
    public void onOrderExitClick(int exitType) {
        // exitType 1 leaves without paying, 2 retries gotoPay as a shopping order, and other
        // values are ignored.
        switch (exitType) {
            case 1:
                finish();
                break;
            case 2:
                sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_COMMON_TYPE, payType);
                break;
        }
    }

    @Override
    public void onRechargeExitClick(int exitType) {
        // Offers the same choices as onOrderExitClick, but a retry is sent as a top-up order.
        switch (exitType) {
            case 1:
                finish();
                break;
            case 2:
                sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);
                break;
        }
    }

    @Override
    public void onAlipaySuccess(String resultInfo) {
        Log.i("alipay", "支付成功!---" + resultInfo);
        ToPaySuccessActivity();
    }

    @Override
    public void onAlipayError(String resultInfo) {
        // A failed Alipay payment is only logged; the user stays here and can press pay again.
        Log.i("alipay", "支付失败!---" + resultInfo);
    }

    //接收微信支付结果
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(Message message) {
        // As a sticky main-thread subscriber, this method can also receive a Message posted before
        // the activity subscribed; only this one what value leads to the success screen, and
        // others are ignored.
        if (message.what == 0x79) {
            ToPaySuccessActivity();
        }
    }

    @Override
    public void onWechatPaySuccess() {
        // Leads to the same success screen as every other path; the log line is written after
        // finish has been requested.
        ToPaySuccessActivity();
        Log.i("wechat", "支付成功!---");
    }

    @Override
    public void onWechatPayError(int i) {
        showShortToast("支付失败");
        Log.i("wechat", "支付失败!---" + i);
    }

    @Override
    public void onWechatPayCancel() {
        showShortToast("取消支付");
        Log.i("wechat", "支付取消!---");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before initData has created the popups.
        if (exitOrderPop != null) {
            exitOrderPop.dismiss();
        }
        if (exitRechargePop != null) {
            exitRechargePop.dismiss();
        }
    }
}
