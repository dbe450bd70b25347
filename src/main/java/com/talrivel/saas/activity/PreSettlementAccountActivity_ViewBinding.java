/*
 * Connects PreSettlementAccountActivity to its layout. Four TextViews serve as both activity
 * fields and tap targets, and the back, use-WeChat and use-Alipay views are tap targets only.
 * Every one of the seven tapped views forwards to the activity's single onViewClicked. Each is
 * also kept in its own field so unbind can remove its listener after the activity fields are
 * cleared.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class PreSettlementAccountActivity_ViewBinding implements Unbinder {
  private PreSettlementAccountActivity target;

  private View view2131299254;

  private View view2131299253;

  private View view2131298758;

  private View view2131298760;

  private View view2131298759;

  private View view2131298763;

  private View view2131298762;

  @UiThread
  public PreSettlementAccountActivity_ViewBinding(PreSettlementAccountActivity target) {
    // Uses the decor view as the root, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreSettlementAccountActivity_ViewBinding(final PreSettlementAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView fails with the field name in the
    // message if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.settlement_binding_wechat, "field 'settlementBindingWechat' and method 'onViewClicked'");
    target.settlementBindingWechat = Utils.castView(view, R.id.settlement_binding_wechat, "field 'settlementBindingWechat'", TextView.class);
    // Kept separately from the activity field so unbind can still reach the view after that field
    // is nulled.
    view2131298760 = view;
    // The debounced listener filters rapid repeat taps, and the id switch in onViewClicked decides
    // what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat' and method 'onViewClicked'");
    target.settlementChangeBindingWechat = Utils.castView(view, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat'", TextView.class);
    view2131298763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay' and method 'onViewClicked'");
    target.settlementBindingAlipay = Utils.castView(view, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay'", TextView.class);
    view2131298759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay' and method 'onViewClicked'");
    target.settlementChangeBindingAlipay = Utils.castView(view, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay'", TextView.class);
    view2131298762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no matching field use a plain required lookup and keep only the listener.
    view = Utils.findRequiredView(source, R.id.settlement_account_back, "method 'onViewClicked'");
    view2131298758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_wechat_btn, "method 'onViewClicked'");
    view2131299254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_alipay_btn, "method 'onViewClicked'");
    view2131299253 = view;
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
    PreSettlementAccountActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A local copy is kept so the activity's fields can still be cleared after this binding drops
    // its own reference.
    this.target = null;

    // Clearing these four fields releases the activity's references to the views.
    target.settlementBindingWechat = null;
    target.settlementChangeBindingWechat = null;
    target.settlementBindingAlipay = null;
    target.settlementChangeBindingAlipay = null;

    // Each of the seven stored views has its listener removed. Each listener captures the
    // activity, so a remaining one would keep it reachable through the view.
    view2131299254.setOnClickListener(null);
    view2131299254 = null;
    view2131299253.setOnClickListener(null);
    view2131299253 = null;
    view2131298758.setOnClickListener(null);
    view2131298758 = null;
    view2131298760.setOnClickListener(null);
    view2131298760 = null;
    view2131298763.setOnClickListener(null);
    view2131298763 = null;
    view2131298759.setOnClickListener(null);
    view2131298759 = null;
    view2131298762.setOnClickListener(null);
    view2131298762 = null;
  }
}
