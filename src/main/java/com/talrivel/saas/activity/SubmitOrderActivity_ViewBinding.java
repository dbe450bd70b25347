/*
 * Binds the submit-order screen's views into SubmitOrderActivity's fields and routes eight
 * clickable views to its onViewClicked(View), then undoes all of that in unbind. The constructor
 * looks up each required view under a root view and assigns it to a field, so every field is set
 * before the activity uses it. Views that take a click also go into private fields here, and
 * unbind needs those to detach the listeners. unbind must be called at most once, after the
 * binding constructor. It clears every field and every listener, so nothing bound keeps the
 * activity reachable.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null in unbind, so null means the bindings are
     * already cleared.
     */
    private SubmitOrderActivity target;

    /**
     * Each of these fields holds a view that got a click listener, so unbind can detach that
     * listener later; views that are only assigned to fields are not kept here.
     */
    private View view2131298307;
    private View view2131298312;
    private View view2131298308;
    private View view2131298309;
    private View view2131298315;
    private View view2131298262;
    private View view2131298305;
    private View view2131298313;

    @UiThread
    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
        // Uses the window's decor view as the search root so the lookup covers the whole content
        // view; the activity's layout must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent under source, and also fails if the view is not a TextView.
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodityPrice'", TextView.class);
        target.commodityPrice1 = Utils.findRequiredViewAsType(source, R.id.commodity_price_1, "field 'commodityPrice1'", TextView.class);
        target.commodityPrice2 = Utils.findRequiredViewAsType(source, R.id.commodity_price_2, "field 'commodityPrice2'", TextView.class);
        target.payAlipayCkb = Utils.findRequiredViewAsType(source, R.id.pay_alipay_ckb, "field 'payAlipayCkb'", CheckBox.class);
        target.payWechatCkb = Utils.findRequiredViewAsType(source, R.id.pay_wechat_ckb, "field 'payWechatCkb'", CheckBox.class);
        target.payAccountBanlance = Utils.findRequiredViewAsType(source, R.id.pay_account_banlance, "field 'payAccountBanlance'", TextView.class);
        target.payAccountCkb = Utils.findRequiredViewAsType(source, R.id.pay_account_ckb, "field 'payAccountCkb'", CheckBox.class);
        target.commodityPrice3 = Utils.findRequiredViewAsType(source, R.id.commodity_price_3, "field 'commodityPrice3'", TextView.class);
        target.activitySubmitOrder = Utils.findRequiredViewAsType(source, R.id.activity_submit_order, "field 'activitySubmitOrder'", LinearLayout.class);
        // One lookup serves both the field and the click handler; the quoted text names both so a
        // missing view reports what depended on it.
        view = Utils.findRequiredView(source, R.id.pay_account_recharge_btn, "field 'payAccountRechargeBtn' and method 'onViewClicked'");
        // castView checks the view already found against LinearLayout instead of searching again.
        target.payAccountRechargeBtn = Utils.castView(view, R.id.pay_account_recharge_btn, "field 'payAccountRechargeBtn'", LinearLayout.class);
        view2131298307 = view;
        // The debouncing listener keeps one burst of rapid taps from running onViewClicked more
        // than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click goes to the same onViewClicked(View), so the activity must
                // tell the buttons apart by the passed view, usually by its id.
                target.onViewClicked(v);
            }
        });
        target.hasCoupon = Utils.findRequiredViewAsType(source, R.id.has_coupon, "field 'hasCoupon'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.memberPrice = Utils.findRequiredViewAsType(source, R.id.member_price, "field 'memberPrice'", TextView.class);
        // line is kept as a plain View, so no type cast or check is done.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.orderToolbar = Utils.findRequiredViewAsType(source, R.id.order_toolbar, "field 'orderToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.pay_coupon_btn, "field 'payCouponBtn' and method 'onViewClicked'");
        target.payCouponBtn = Utils.castView(view, R.id.pay_coupon_btn, "field 'payCouponBtn'", RelativeLayout.class);
        view2131298312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.hasActivity = Utils.findRequiredViewAsType(source, R.id.has_activity, "field 'hasActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_activity_btn, "field 'payActivityBtn' and method 'onViewClicked'");
        target.payActivityBtn = Utils.castView(view, R.id.pay_activity_btn, "field 'payActivityBtn'", RelativeLayout.class);
        view2131298308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerView is only bound here; its adapter and layout manager are left to the
        // activity.
        target.againPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.again_pay_recyclerView, "field 'againPayRecyclerView'", RecyclerView.class);
        target.singleRl = Utils.findRequiredViewAsType(source, R.id.single_rl, "field 'singleRl'", RelativeLayout.class);
        target.submitOrderTitle = Utils.findRequiredViewAsType(source, R.id.submit_order_title, "field 'submitOrderTitle'", TextView.class);
        target.memberDiscount = Utils.findRequiredViewAsType(source, R.id.member_discount, "field 'memberDiscount'", TextView.class);
        target.activityDiscount = Utils.findRequiredViewAsType(source, R.id.activity_discount, "field 'activityDiscount'", TextView.class);
        target.couponDiscount = Utils.findRequiredViewAsType(source, R.id.coupon_discount, "field 'couponDiscount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_alipay_btn, "field 'payAlipayBtn' and method 'onViewClicked'");
        target.payAlipayBtn = Utils.castView(view, R.id.pay_alipay_btn, "field 'payAlipayBtn'", LinearLayout.class);
        view2131298309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_wechat_btn, "field 'payWechatBtn' and method 'onViewClicked'");
        target.payWechatBtn = Utils.castView(view, R.id.pay_wechat_btn, "field 'payWechatBtn'", LinearLayout.class);
        view2131298315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", LinearLayout.class);
        // order_back, pay_account_btn and pay_now_btn get a click listener but no activity field,
        // so only the private field here refers to them.
        view = Utils.findRequiredView(source, R.id.order_back, "method 'onViewClicked'");
        view2131298262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_account_btn, "method 'onViewClicked'");
        view2131298305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_now_btn, "method 'onViewClicked'");
        view2131298313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitOrderActivity target = this.target;
        // A second unbind call fails here instead of calling setOnClickListener on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the clearing below, so the binding is marked as cleared even if a later
        // step throws.
        this.target = null;

        target.commodityName = null;
        target.commodityPrice = null;
        target.commodityPrice1 = null;
        target.commodityPrice2 = null;
        target.payAlipayCkb = null;
        target.payWechatCkb = null;
        target.payAccountBanlance = null;
        target.payAccountCkb = null;
        target.commodityPrice3 = null;
        target.activitySubmitOrder = null;
        target.payAccountRechargeBtn = null;
        target.hasCoupon = null;
        target.tv2 = null;
        target.tv1 = null;
        target.memberPrice = null;
        target.line = null;
        target.orderToolbar = null;
        target.payCouponBtn = null;
        target.hasActivity = null;
        target.payActivityBtn = null;
        target.againPayRecyclerView = null;
        target.singleRl = null;
        target.submitOrderTitle = null;
        target.memberDiscount = null;
        target.activityDiscount = null;
        target.couponDiscount = null;
        target.payAlipayBtn = null;
        target.payWechatBtn = null;
        target.memberLayout = null;

        // Each listener removed here is an anonymous class that refers to target; leaving it on
        // the view would keep the activity reachable through its views.
        view2131298307.setOnClickListener(null);
        view2131298307 = null;
        view2131298312.setOnClickListener(null);
        view2131298312 = null;
        view2131298308.setOnClickListener(null);
        view2131298308 = null;
        view2131298309.setOnClickListener(null);
        view2131298309 = null;
        view2131298315.setOnClickListener(null);
        view2131298315 = null;
        view2131298262.setOnClickListener(null);
        view2131298262 = null;
        view2131298305.setOnClickListener(null);
        view2131298305 = null;
        view2131298313.setOnClickListener(null);
        view2131298313 = null;
    }
}
