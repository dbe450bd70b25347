/*
 * Runs the order confirmation and payment screen, either for a new purchase built from intent
 * extras or for paying an existing unpaid order again. In the new-order path, initData sends the
 * item string to the presenter, showDataSuccess asks for a price refresh, and showRefreshPriceData
 * sets the payable price and preselects a pay method. Pay now then calls createAppOrder, whose
 * result opens either the success screen or the confirm screen. In the pay-again path,
 * queryOrderData leads to showPayAgain, and pay now calls gotoPay, whose result starts WeChat Pay,
 * Alipay or goes straight to success. The three checkboxes hold the chosen method and are read
 * again by each response handler, so they must not change while a request is pending.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SubmitChildOrderAdapter;
import com.talrivel.saas.alipay.tools.AliPayTools;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SubmitOrderContract;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.MyOrderEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.presenter.SubmitOrderPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.MathUtils;
import com.talrivel.saas.widget.RechargeDialog;
import com.talrivel.saas.wxapi.WechatPay;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity>
        implements SubmitOrderContract.View, AliPayTools.OnRequestListener, WechatPay.WXPayResultCallBack {

    @BindView(R.id.order_toolbar)
    Toolbar orderToolbar;
    @BindView(R.id.submit_order_title)
    TextView submitOrderTitle;
    @BindView(R.id.pay_account_banlance)
    TextView payAccountBanlance;
    @BindView(R.id.pay_account_ckb)
    CheckBox payAccountCkb;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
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
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.has_activity)
    TextView hasActivity;
    @BindView(R.id.pay_alipay_btn)
    LinearLayout payAlipayBtn;
    @BindView(R.id.pay_wechat_btn)
    LinearLayout payWechatBtn;
    @BindView(R.id.pay_account_recharge_btn)
    LinearLayout payAccountRechargeBtn;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.activity_discount)
    TextView activityDiscount;
    @BindView(R.id.coupon_discount)
    TextView couponDiscount;
    @BindView(R.id.member_discount)
    TextView memberDiscount;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.again_pay_recyclerView)
    RecyclerView againPayRecyclerView;
    @BindView(R.id.single_rl)
    RelativeLayout singleRl;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    @BindView(R.id.pay_activity_btn)
    RelativeLayout payActivityBtn;
    @BindView(R.id.member_layout)
    LinearLayout memberLayout;
    @BindView(R.id.member_price)
    TextView memberPrice;
    @BindView(R.id.activity_submit_order)
    LinearLayout activitySubmitOrder;

    /**
     * Id of the course being bought; it is filled only by handleData for course orders.
     */
    private int courseId;
    /**
     * Account balance from the last order response, compared against price to decide between a
     * balance payment and the recharge dialog.
     */
    private double balance;
    /**
     * These are set only to true, by showPayType when the server reports a channel as "on", and
     * they steer the default pay choice when the balance is too low.
     */
    private boolean canAlipay, canWechat;
    /**
     * Item string sent with every order, price and pay request, shaped as id-type-count entries
     * joined by commas.
     */
    private String shopData;
    /**
     * Pay method last used for a request; it is forwarded to the success screen so that screen can
     * show how the order was paid.
     */
    private String payType;
    /**
     * Order number, taken from the intent in pay-again mode or from the server in showPayAgain and
     * showCreatOrderData.
     */
    private String orderNo;
    private String orderType;
    /**
     * Total payable amount, which is the discounted price plus freight, set by
     * showRefreshPriceData or showPayAgain and compared against balance on pay now.
     */
    private double price;
    private SubmitOrderPresenter submitOrderPresenter;
    //是否重新支付
    private boolean isPayAgain;
    private List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> childOrderData;
    private String orderName;
    /**
     * Coupons the server offers for this order; they are handed to the coupon picker only when the
     * list is non-empty.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * Request code for the coupon picker, which answers with result code 702 in onActivityResult.
     */
    private int REQUESTCODE = 701;
    /**
     * Chosen coupon code, null until the coupon picker returns one; it is sent unchanged with each
     * price refresh and createAppOrder call.
     */
    private String couponCode;
    private String couponName;
    private int examId;
    private double freightPrice, realPrice;
    private List<SubmitOrderEntity.EntityBean.ActivityBean> activityList;
    private String activityName;
    /**
     * Request code for the activity picker, which answers with result code 602.
     */
    private int ACREQUESTCODE = 601;
    /**
     * Chosen activity id; 0 means none picked and -1 means the picker returned no id extra.
     */
    private long activityId;
    /**
     * These are true only while a picker launched from this screen is open, so that onRestart
     * keeps the selection instead of reloading.
     */
    private boolean isToCoupon, isToActivity;
    private String courseType;
    private int memberId;
    private int courseNum;
    private int useNum;
    private int questionId;
    private boolean isQaFrom;
    private int attendId;
    private String classId;
    /**
     * List position taken from the intent and passed unchanged to the success screen.
     */
    private int position;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        // The presenter is kept in a field because every request in this class goes through this
        // same instance.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        // The discount row starts hidden and labelled as no discount until a price response shows
        // a saving.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
    }

    @Override
    protected void initData() {
        // Both modes fire the pay-type query and their order request back to back. If the price
        // response arrives before showPayType, canAlipay and canWechat are still false, so the
        // account box is preselected.
        isPayAgain = getIntent().getBooleanExtra(Constant.IS_PAY_AGAIN, false);
        isQaFrom = getIntent().getBooleanExtra("QA_FROM", false);
        position = getIntent().getIntExtra("POSITION", -1);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        //查询支付类型接口
        submitOrderPresenter.queryPayTypeList();
        showLoadingView();
        if (isPayAgain) {
            singleRl.setVisibility(View.GONE);
            againPayRecyclerView.setVisibility(View.VISIBLE);
            submitOrderTitle.setText("重新支付订单");
            // Scrolling is turned off so the child order list grows inside the page instead of
            // scrolling inside its own box.
            againPayRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
            // The child orders arrive as a Serializable extra and are shown as they are; the
            // amounts to pay come from the queryOrderData response.
            childOrderData = (List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean>)
                    getIntent().getSerializableExtra(Constant.ORDER_CHILD_DATA_KEY);

            // Coupons and activities cannot be changed on an existing order, so both pickers are
            // hidden.
            payCouponBtn.setVisibility(View.GONE);
            payActivityBtn.setVisibility(View.GONE);

            commodityName.setText(orderName);
            SubmitChildOrderAdapter adapter = new SubmitChildOrderAdapter(R.layout.item_submit_child_order, childOrderData);
            againPayRecyclerView.setAdapter(adapter);
            //请求重新支付的接口
            submitOrderPresenter.queryOrderData(orderNo);
        } else {
            singleRl.setVisibility(View.VISIBLE);
            againPayRecyclerView.setVisibility(View.GONE);
            // The orderType field is set here for a new order and in showPayAgain for pay-again.
            orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
            // shopData must be built before getOrderData, because onRestart and every later price
            // and order call reuse it.
            shopData = handleData(orderType);
            //请求普通订单的接口
            submitOrderPresenter.getOrderData(shopData);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the coupon or activity picker leaves the selection alone, because
        // onActivityResult refreshes the price for that choice. Any other return, for example from
        // recharge, clears the pay choice and reloads the order so the balance is current.
        // onActivityResult clears both flags once the picker returns.
        if (!isToCoupon && !isToActivity) {
            payAccountCkb.setChecked(false);
            payAlipayCkb.setChecked(false);
            payWechatCkb.setChecked(false);
            submitOrderPresenter.getOrderData(shopData);
        }
    }

    /**
     * Builds a one-item string of the id extra for the given order type, a dash, the type, a dash
     * and a count of 1. For example, a course id of 12 gives 12, dash, the course type, dash, 1. A
     * type matching none of the five constants yields an empty string, and a null orderType throws
     * a NullPointerException at the first equals. Course orders also store courseType, courseNum
     * and useNum for the success and confirm screens.
     */
    private String handleData(String orderType) {
        StringBuilder sb = new StringBuilder();
        if (orderType.equals(Constant.ORDER_COURSE)) {
            courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
            sb.append(courseId);
            sb.append("-");
            sb.append(orderType);
            sb.append("-");
            sb.append("1");

            courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
            courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
            useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);

        } else if (orderType.equals(Constant.ORDER_EXAM)) {
            examId = getIntent().getIntExtra(Constant.EXAM_TRUE_ID, -1);
            sb.append(examId);
            sb.append("-");
            sb.append(orderType);
            sb.append("-");
            sb.append("1");

        } else if (orderType.equals(Constant.ORDER_MEMBER)) {
            memberId = getIntent().getIntExtra(Constant.MEMBER_ID_KEY, -1);
            sb.append(memberId);
            sb.append("-");
            sb.append(orderType);
            sb.append("-");
            sb.append("1");
        } else if (orderType.equals(Constant.ORDER_QA)) {
            questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
            sb.append(questionId);
            sb.append("-");
            sb.append(orderType);
            sb.append("-");
            sb.append("1");
        } else if (orderType.equals(Constant.ORDER_ATTEND)) {
            attendId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
            sb.append(attendId);
            sb.append("-");
            sb.append(orderType);
            sb.append("-");
            sb.append("1");
        }
        return sb.toString();
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity enity) {
        // Only the first shop entry names the order, so the response must carry at least one shop.
        String shopName = enity.getEntity().getShopVoList().get(0).getShopName();
        commodityName.setText(shopName);

        // The coupon label changes only when coupons exist; an empty or missing list leaves the
        // layout's default text.
        if (enity.getEntity().getCouponCodeList() != null) {
            couponCodeList = enity.getEntity().getCouponCodeList();
            if (couponCodeList.size() != 0) {
                hasCoupon.setText("有" + couponCodeList.size() + "张可用");
                hasCoupon.setTextColor(getResources().getColor(R.color.col_f40002));
            }
        }
        if (enity.getEntity().getActivityList() != null) {
            activityList = enity.getEntity().getActivityList();
            if (activityList.size() != 0) {
                hasActivity.setText("选择优惠活动");
                hasActivity.setTextColor(getResources().getColor(R.color.col_3e83e5));
            }
        }

        // The member saving row is shown here, but it is not hidden again when the value is 0;
        // showRefreshPriceData hides or shows the separate memberDiscount text on each refresh.
        if (enity.getEntity().getOrderPrice().getMemberSubPrice() != 0) {
            memberLayout.setVisibility(View.VISIBLE);
            memberPrice.setText(String.format("-¥%s", enity.getEntity().getOrderPrice().getMemberSubPrice()));
        }
        // Without an account object the balance keeps its earlier value, which is 0 on first load.
        if (enity.getEntity().getUserAccount() != null) {
            balance = enity.getEntity().getUserAccount().getBalance();
        }
        // The price refresh carries any activity and coupon already chosen.
        submitOrderPresenter.getCommodityPrice(shopData,
                activityId == 0 ? null : String.valueOf(activityId), couponCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both flags are cleared before the result codes are checked, so a cancelled picker still
        // lets the next onRestart reload normally.
        isToCoupon = false;
        isToActivity = false;
        // Only result 702 paired with request 701 counts as a coupon choice, and only 602 with 601
        // as an activity choice; other results change nothing.
        if (resultCode == 702) {
            if (requestCode == REQUESTCODE) {
                couponCode = data.getStringExtra(Constant.COUPON_CODE);
                couponName = data.getStringExtra(Constant.COUPON_NAME);
                hasCoupon.setText(couponName);

                //刷新价格接口
                submitOrderPresenter.getCommodityPrice(shopData,
                        activityId == 0 ? null : String.valueOf(activityId), couponCode);
            }
        }
        if (resultCode == 602) {
            if (requestCode == ACREQUESTCODE) {
                activityName = data.getStringExtra(Constant.ACTIVITY_NAME);
                hasActivity.setText(activityName);
                // A missing id extra gives -1, and unlike the coupon path this refresh always
                // sends the id as text, even when it is 0.
                activityId = data.getLongExtra(Constant.ACTIVITY_ID, -1);
                //刷新价格接口
                submitOrderPresenter.getCommodityPrice(shopData, String.valueOf(activityId), couponCode);
            }
        }

    }

    @Override
    public void showDataError(String error) {

        // A logout message opens the logout dialog. ONLY_ACCOUNT hides the Alipay and WeChat
        // buttons so only the balance can pay. Any other message is shown as a toast.
        if (getResources().getString(R.string.logout).equals(error)) {
            showLogoutDialog();
        } else if (error.equals(Constant.ONLY_ACCOUNT)) {
            payAlipayBtn.setVisibility(View.GONE);
            payWechatBtn.setVisibility(View.GONE);
        } else {
            showShortToast(error);
        }
    }


    @OnClick({R.id.order_back, R.id.pay_account_btn, R.id.pay_alipay_btn, R.id.pay_wechat_btn,
            R.id.pay_coupon_btn, R.id.pay_activity_btn,
            R.id.pay_account_recharge_btn, R.id.pay_now_btn})
    public void onViewClicked(View view) {
        // The three pay buttons act as one radio group: each click checks its own box and clears
        // the other two by hand, because the boxes are not linked to each other.
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_account_btn:
                payAccountCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_coupon_btn:
                // The pickers open only when there is something to choose, and the flag is set
                // first so onRestart does not reload while the picker is on top.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    isToCoupon = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                }
                break;
            case R.id.pay_activity_btn:
                if (activityList != null && activityList.size() != 0) {
                    isToActivity = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_ACTIVITY_DATA, (Serializable) activityList);
                    startActivityForResult(ACActivity.class, bundle, ACREQUESTCODE);
                }
                break;
            case R.id.pay_alipay_btn:
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                payAccountCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAccountCkb.setChecked(false);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_account_recharge_btn:
                //弹出去充值的dialog
                RechargeDialog rechargeDialog = new RechargeDialog();
                // The dialog passes back the amount entered, and RechargeActivity receives it
                // under RECHARGE_PRICE. After recharging, onRestart reloads the order so the new
                // balance is used.
                rechargeDialog.setOnConfirmListener(v -> {
                    Bundle b = new Bundle();
                    b.putDouble(Constant.RECHARGE_PRICE, v);
                    startActivity(RechargeActivity.class, b);
                });
                rechargeDialog.show(getSupportFragmentManager(), "RechargeDialog");
                break;
            case R.id.pay_now_btn:
                // In pay-again mode the order already exists, so gotoPay is called with orderNo
                // and the type from showPayAgain, and no coupon or activity is sent. The account
                // check comes first, so a low balance opens recharge even when another box would
                // otherwise apply. If no box is checked, nothing happens.
                if (isPayAgain) {
                    //是重新支付订单
                    if (price > balance && payAccountCkb.isChecked()) {
                        //弹出去充值的dialog
                        RechargeDialog rDialog = new RechargeDialog();
                        rDialog.setOnConfirmListener(v -> {
                            Bundle b = new Bundle();
                            b.putDouble(Constant.RECHARGE_PRICE, v);
                            startActivity(RechargeActivity.class, b);
                        });
                        rDialog.show(getSupportFragmentManager(), "RechargeDialog");
                    } else if (price <= balance && payAccountCkb.isChecked()) {
                        //目前余额可支付
                        payType = Constant.ACCOUNT_TYPE;
                        //传递支付类型和shopData和orderNo给后台 重新支付接口
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    } else if (payWechatCkb.isChecked()) {
                        payType = Constant.WEIXIN_TYPE;
                        //传递支付类型和shopData和orderNo给后台 重新支付接口
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    } else if (payAlipayCkb.isChecked()) {
                        payType = Constant.ALIPAY_TYPE;
                        //传递支付类型和shopData和orderNo给后台 重新支付接口
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    }
                    return;
                }
                // For a new order, a balance payment needs price not above balance. For example, a
                // price of 98.5 against a balance of 50 opens recharge, while a balance of 100
                // calls createAppOrder. The activity id is sent as text, so "0" goes out when none
                // was picked.
                if (price > balance && payAccountCkb.isChecked()) {
                    //弹出去充值的dialog
                    RechargeDialog rDialog = new RechargeDialog();
                    rDialog.setOnConfirmListener(v -> {
                        Bundle b = new Bundle();
                        b.putDouble(Constant.RECHARGE_PRICE, v);
                        startActivity(RechargeActivity.class, b);
                    });
                    rDialog.show(getSupportFragmentManager(), "RechargeDialog");
                } else if (price <= balance && payAccountCkb.isChecked()) {
                    //目前余额可支付
                    submitOrderPresenter.createAppOrder(Constant.ACCOUNT_TYPE, shopData,
                            String.valueOf(activityId), couponCode);
                    payType = Constant.ACCOUNT_TYPE;
                } else if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData,
                            String.valueOf(activityId), couponCode);
                    payType = Constant.WEIXIN_TYPE;
                } else if (payAlipayCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData,
                            String.valueOf(activityId), couponCode);
                    payType = Constant.ALIPAY_TYPE;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity enity) {
        // The payable price is the first shop's real price plus freight, added by MathUtils.add
        // with 2 as its last argument; for example, 88.5 plus 10 gives 98.5.
        realPrice = enity.getEntity().getShopVoList().get(0).getRealPrice();
        freightPrice = enity.getEntity().getOrderPrice().getFreightPrice();
        price = MathUtils.add(realPrice, freightPrice, 2);

        // The saved amount shown is member plus activity plus coupon saving; for example, 5, 10
        // and 3 show 18.0. If none of the three is positive, the row reverts to "no discount".
        if (enity.getEntity().getOrderPrice().getYhPrice() > 0
                || enity.getEntity().getOrderPrice().getActivityPrice() > 0
                || enity.getEntity().getOrderPrice().getMemberSubPrice() > 0) {
            tv2.setVisibility(View.VISIBLE);
            commodityPrice1.setVisibility(View.VISIBLE);
            tv1.setText("已优惠");
            double add = MathUtils.add(enity.getEntity().getOrderPrice().getMemberSubPrice(),
                    enity.getEntity().getOrderPrice().getActivityPrice(), 2);
            double add1 = MathUtils.add(add, enity.getEntity().getOrderPrice().getYhPrice(), 2);
            commodityPrice1.setText(String.valueOf(add1));
        } else {
            tv2.setVisibility(View.GONE);
            commodityPrice1.setVisibility(View.GONE);
            tv1.setText("无优惠");
        }

        // The first price field shows the shop's old price, the second the payable total with
        // freight, and the third the order's own real price from the response.
        commodityPrice.setText(String.valueOf(enity.getEntity().getShopVoList().get(0).getOldPrice()));
        if (enity.getEntity().getOrderPrice().getActivityPrice() > 0) {
            activityDiscount.setVisibility(View.VISIBLE);
            activityDiscount.setText("活动立减：¥" + enity.getEntity().getOrderPrice().getActivityPrice());
        } else {
            activityDiscount.setVisibility(View.GONE);
        }
        if (enity.getEntity().getOrderPrice().getYhPrice() > 0) {
            couponDiscount.setVisibility(View.VISIBLE);
            couponDiscount.setText("优惠券立减：¥" + enity.getEntity().getOrderPrice().getYhPrice());
        } else {
            couponDiscount.setVisibility(View.GONE);
        }
        if (enity.getEntity().getOrderPrice().getMemberSubPrice() > 0) {
            memberDiscount.setVisibility(View.VISIBLE);
            memberDiscount.setText("会员立减：¥" + enity.getEntity().getOrderPrice().getMemberSubPrice());
        } else {
            memberDiscount.setVisibility(View.GONE);
        }
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(enity.getEntity().getOrderPrice().getRealPrice()));

        payAccountBanlance.setText(String.valueOf(balance));
        // If the balance cannot cover the price, the recharge button appears and the default
        // becomes Alipay if enabled, else WeChat, else the account. Otherwise the account is
        // checked. Boxes set earlier are not cleared here.
        if (price > balance) {
            payAccountRechargeBtn.setVisibility(View.VISIBLE);
            if (canAlipay && canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay && !canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (!canAlipay && canWechat) {
                payWechatCkb.setChecked(true);
            } else {
                payAccountCkb.setChecked(true);
            }
        } else {
            payAccountRechargeBtn.setVisibility(View.GONE);
            payAccountCkb.setChecked(true);
        }
        // The flags are cleared again here because this handler also follows the price refresh
        // started by onActivityResult.
        isToCoupon = false;
        isToActivity = false;
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity enity) {
        // A "SUCCESS" status means the server settled the order at creation, so the success screen
        // opens directly. Any other status sends the unpaid order number to the confirm screen,
        // which takes over the payment.
        if ("SUCCESS".equals(enity.getEntity().getOrderStatus())) {
            //支付成功
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ORDER_NUM_KEY, enity.getEntity().getOrderNo());
            bundle.putString(Constant.PAY_TYPE, payType);
            bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
            bundle.putInt(Constant.COURSE_NUM, courseNum);
            bundle.putInt(Constant.USE_NUM, useNum);
            bundle.putString(Constant.CLASS_ID_KEY, classId);
            bundle.putString(Constant.ORDER_TYPE_KEY, orderType);
            bundle.putBoolean("QA_FROM", isQaFrom);
            startActivity(PaySuccessActivity.class, bundle);
            finish();

        } else {
            //未支付，跳转确认订单
            orderNo = enity.getEntity().getOrderNo();
            Log.i("zq", "初始化获取订单号" + orderNo);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ACCOUNT_BANLANCE, payAccountBanlance.getText().toString());
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
            bundle.putString(Constant.SHOP_DATA, shopData);
            // The pay type forwarded is read from the boxes, checking WeChat first, then the
            // account, then Alipay, and it is empty if none is checked.
            String str = payWechatCkb.isChecked() ? Constant.WEIXIN_TYPE
                    : payAccountCkb.isChecked() ? Constant.ACCOUNT_TYPE :
                    payAlipayCkb.isChecked() ? Constant.ALIPAY_TYPE : "";
            bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
            bundle.putInt(Constant.COURSE_NUM, courseNum);
            bundle.putString(Constant.CLASS_ID_KEY, classId);
            bundle.putInt(Constant.USE_NUM, useNum);

            bundle.putString(Constant.PAY_TYPE, str);
            // The confirm screen always receives the common order type here, not the orderType
            // read from the intent.
            bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COMMON_TYPE);
            bundle.putDouble(Constant.ORDER_PRICE_KEY, price);
            startActivity(SureOrderActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void showPayAgain(PayAgainEnity enity) {
        // The order's detail lines replace shopData, and orderNo and orderType are replaced from
        // the server so that gotoPay sends what the server holds.
        shopData = handlePayAgainData(enity.getEntity().getOrder().getOrderDetailsList());
        orderNo = enity.getEntity().getOrder().getOrderNo();
        orderType = enity.getEntity().getOrder().getOrderType();
        balance = enity.getEntity().getUserAccount().getBalance();
        payAccountBanlance.setText(String.valueOf(balance));
        double realPrice = enity.getEntity().getOrder().getRealPrice();
        // Unlike showRefreshPriceData, this sum is plain double addition with no rounding step.
        price = enity.getEntity().getOrder().getFreightPrice() + realPrice;
        // The default pay choice follows the same rule as in showRefreshPriceData.
        if (price > balance) {
            payAccountRechargeBtn.setVisibility(View.VISIBLE);
            if (canAlipay && canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay && !canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (!canAlipay && canWechat) {
                payWechatCkb.setChecked(true);
            } else {
                payAccountCkb.setChecked(true);
            }
        } else {
            payAccountRechargeBtn.setVisibility(View.GONE);
            payAccountCkb.setChecked(true);
        }
        if (enity.getEntity().getOrder().getYhPrice() > 0
                || enity.getEntity().getOrder().getActivityPrice() > 0
                || enity.getEntity().getOrder().getMemberSubPrice() > 0) {
            tv2.setVisibility(View.VISIBLE);
            commodityPrice1.setVisibility(View.VISIBLE);
            tv1.setText("已优惠");
            double add = MathUtils.add(enity.getEntity().getOrder().getMemberSubPrice(),
                    enity.getEntity().getOrder().getActivityPrice(), 2);
            double add1 = MathUtils.add(add, enity.getEntity().getOrder().getYhPrice(), 2);
            commodityPrice1.setText(String.valueOf(add1));
        } else {
            tv2.setVisibility(View.GONE);
            commodityPrice1.setVisibility(View.GONE);
            tv1.setText("无优惠");
        }
        if (enity.getEntity().getOrder().getActivityPrice() > 0) {
            activityDiscount.setVisibility(View.VISIBLE);
            activityDiscount.setText("活动立减：¥" + enity.getEntity().getOrder().getActivityPrice());
        } else {
            activityDiscount.setVisibility(View.GONE);
        }
        if (enity.getEntity().getOrder().getYhPrice() > 0) {
            couponDiscount.setVisibility(View.VISIBLE);
            couponDiscount.setText("优惠券立减：¥" + enity.getEntity().getOrder().getYhPrice());
        } else {
            couponDiscount.setVisibility(View.GONE);
        }
        if (enity.getEntity().getOrder().getMemberSubPrice() > 0) {
            memberDiscount.setVisibility(View.VISIBLE);
            memberDiscount.setText("会员立减：¥" + enity.getEntity().getOrder().getMemberSubPrice());
        } else {
            memberDiscount.setVisibility(View.GONE);
        }

        commodityPrice.setText(String.valueOf(realPrice));
        commodityPrice2.setText(String.valueOf(price));
        // The third price field shows the payable total here, not a separate real price.
        commodityPrice3.setText(String.valueOf(price));
        payAccountBanlance.setText(String.valueOf(balance));
    }

    /**
     * Joins each detail line as shopId-shopType-buyNum, separated by commas, then deletes the
     * trailing comma. For example, lines (5, A, 2) and (7, B, 1) give 5-A-2,7-B-1. An empty list
     * makes deleteCharAt(-1) throw a StringIndexOutOfBoundsException, so the order must have at
     * least one line.
     */
    private String handlePayAgainData(List<PayAgainEnity.EntityBean.OrderBean.OrderDetailsListBean> list) {
        StringBuilder sb = new StringBuilder();
        for (PayAgainEnity.EntityBean.OrderBean.OrderDetailsListBean orderDetailsListBean : list) {
            sb.append(orderDetailsListBean.getShopId());
            sb.append("-");
            sb.append(orderDetailsListBean.getShopType());
            sb.append("-");
            sb.append(orderDetailsListBean.getBuyNum());
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public void showPaySuccess(PaySuccessEntity enity) {
        //支付成功界面
        ToSuccessActivity();
    }

    /**
     * Passes the order details to the success screen and closes this one. orderNo and payType must
     * already be set by the request that led here.
     */
    private void ToSuccessActivity() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putInt(Constant.COURSE_NUM, courseNum);
        bundle.putInt(Constant.USE_NUM, useNum);
        bundle.putInt("POSITION", position);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COMMON_TYPE);
        bundle.putBoolean("QA_FROM", isQaFrom);
        startActivity(PaySuccessActivity.class, bundle);
        finish();
    }


    @Override
    public void showPayType(QueryPayTypeEntity enity) {
        // Only the exact value "on" enables a channel. The WeChat button is made visible here,
        // while the Alipay button's visibility is not changed.
        if (TextUtils.equals("on", enity.getEntity().getAlipayStatus())) {
            canAlipay = true;
        }
        if (TextUtils.equals("on", enity.getEntity().getWeixinStatus())) {
            canWechat = true;
            payWechatBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPayResult(GoToPayEntity enity) {
        // The branch is chosen by the checkbox, not by the response, which is why the boxes must
        // stay as they were when pay now was pressed.
        if (payWechatCkb.isChecked()) {
            //微信
            payType = Constant.WEIXIN_TYPE;
            LinkedHashMap<String, String> weixinInfo = enity.getWeixinInfo();
            // The app id from the server response is stored in a static field on Constant before
            // WechatPay is set up with it.
            Constant.WECHAT_PAY_APPID = weixinInfo.get("appid");
            WechatPay.init(this, Constant.WECHAT_PAY_APPID);
            WechatPay.getInstance().doPay(weixinInfo, this);
        } else if (payAccountCkb.isChecked()) {
            //账户
            payType = Constant.ACCOUNT_TYPE;
            // A balance payment is already settled once gotoPay returns, so no payment SDK is
            // called.
            ToSuccessActivity();
        } else if (payAlipayCkb.isChecked()) {
            //支付宝
            payType = Constant.ALIPAY_TYPE;
            AliPayTools.aliPay(this, enity.getOrderInfo(), this);
        }
    }

    @Override
    public void onAlipaySuccess(String extra) {
        //支付成功界面
        ToSuccessActivity();
    }

    @Override
    public void onAlipayError(String extra) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(Message msg) {
        // The event is sticky, so it is delivered even if it was posted before this screen
        // subscribed. Only what 121 leads to the success screen; other messages are ignored.
        if (msg.what == 121) {
            ToSuccessActivity();
        }
    }

    @Override
    public void onWechatPaySuccess() {
        // These WeChat callbacks only log, so the success screen for WeChat comes from
        // wechatPayEvent.
        Log.i("wechat", "支付成功!---");
    }

    @Override
    public void onWechatPayError(int code) {
        Log.i("wechat", "支付失败!---" + code);
    }

    @Override
    public void onWechatPayCancel() {
        Log.i("wechat", "支付取消!---");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }
}
