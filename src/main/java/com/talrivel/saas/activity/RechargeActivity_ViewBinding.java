/*
 * Finds the recharge screen's views under a root view, stores twelve of them in the activity's
 * fields, and sends clicks from six views to the activity's single onViewClicked(View) handler,
 * which gets the clicked view to tell them apart. The one-argument constructor uses the window's
 * decor view as that root. Each view with a listener is also kept in a field of this binder so
 * unbind() can detach its listener later. unbind() clears the activity's fields too, and it may
 * run only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * The six view fields hold only the views that got a click listener, so unbind() can remove
   * those listeners; views bound without a handler are not kept here.
   */
  private View view2131298312;

  private View view2131298262;

  private View view2131298565;

  private View view2131298309;

  private View view2131298315;

  private View view2131298313;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Binds against the whole window's decor view, so the activity's content view must already be
    // set when this runs, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source or the view has a different
    // type; the quoted text names the field in that error.
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodityPrice'", TextView.class);
    target.commodityPrice1 = Utils.findRequiredViewAsType(source, R.id.commodity_price_1, "field 'commodityPrice1'", TextView.class);
    target.commodityPrice2 = Utils.findRequiredViewAsType(source, R.id.commodity_price_2, "field 'commodityPrice2'", TextView.class);
    target.payAlipayCkb = Utils.findRequiredViewAsType(source, R.id.pay_alipay_ckb, "field 'payAlipayCkb'", CheckBox.class);
    target.payWechatCkb = Utils.findRequiredViewAsType(source, R.id.pay_wechat_ckb, "field 'payWechatCkb'", CheckBox.class);
    target.commodityPrice3 = Utils.findRequiredViewAsType(source, R.id.commodity_price_3, "field 'commodityPrice3'", TextView.class);
    target.hasCoupon = Utils.findRequiredViewAsType(source, R.id.has_coupon, "field 'hasCoupon'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // pay_coupon_btn is both a field and a click target, so it is looked up once, then cast to
    // RelativeLayout for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.pay_coupon_btn, "field 'payCouponBtn' and method 'onViewClicked'");
    target.payCouponBtn = Utils.castView(view, R.id.pay_coupon_btn, "field 'payCouponBtn'", RelativeLayout.class);
    view2131298312 = view;
    // The debouncing listener drops a click that follows another too closely, then forwards the
    // clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // order_back has a handler but no activity field, so only view2131298262 keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.order_back, "method 'onViewClicked'");
    view2131298262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_change_price, "method 'onViewClicked'");
    view2131298565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay_btn, "method 'onViewClicked'");
    view2131298309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_wechat_btn, "method 'onViewClicked'");
    view2131298315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_now_btn, "method 'onViewClicked'");
    view2131298313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind() fails here instead of passing quietly; this.target is nulled first, so any
    // later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityName = null;
    target.commodityPrice = null;
    target.commodityPrice1 = null;
    target.commodityPrice2 = null;
    target.payAlipayCkb = null;
    target.payWechatCkb = null;
    target.commodityPrice3 = null;
    target.hasCoupon = null;
    target.tv2 = null;
    target.tv1 = null;
    target.line = null;
    target.payCouponBtn = null;

    // Each anonymous listener captures target, so detaching the listeners removes those references
    // to the activity from the views.
    view2131298312.setOnClickListener(null);
    view2131298312 = null;
    view2131298262.setOnClickListener(null);
    view2131298262 = null;
    view2131298565.setOnClickListener(null);
    view2131298565 = null;
    view2131298309.setOnClickListener(null);
    view2131298309 = null;
    view2131298315.setOnClickListener(null);
    view2131298315 = null;
    view2131298313.setOnClickListener(null);
    view2131298313 = null;
  }
}
