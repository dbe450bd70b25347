/*
 * Connects PaySuccessActivity to its views. Six activity fields are looked up by id, and four
 * views get debounced click listeners that call onViewClicked. Three of the clicked views are also
 * stored in activity fields through castView, while my_order_back is kept only here. unbind clears
 * the fields and detaches the four listeners, and it throws if called twice.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view2131297850;

  private View view2131298311;

  private View view2131297132;

  private View view2131298189;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.finishOrderNum = Utils.findRequiredViewAsType(source, R.id.finish_order_num, "field 'finishOrderNum'", TextView.class);
    target.finishPayType = Utils.findRequiredViewAsType(source, R.id.finish_pay_type, "field 'finishPayType'", TextView.class);
    // One lookup serves both the field and the listener; castView throws if the found view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.join_class_tv, "field 'joinClassTv' and method 'onViewClicked'");
    target.joinClassTv = Utils.castView(view, R.id.join_class_tv, "field 'joinClassTv'", TextView.class);
    // Kept so unbind can remove this view's listener.
    view2131297850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_back, "field 'payBack' and method 'onViewClicked'");
    target.payBack = Utils.castView(view, R.id.pay_back, "field 'payBack'", TextView.class);
    view2131298311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_pay_back, "field 'finish_pay_back' and method 'onViewClicked'");
    target.finish_pay_back = Utils.castView(view, R.id.finish_pay_back, "field 'finish_pay_back'", TextView.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.joinClassLin = Utils.findRequiredViewAsType(source, R.id.join_class_lin, "field 'joinClassLin'", LinearLayout.class);
    // This view has no activity field, so the binding's own field is the only handle used later to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
    view2131298189 = view;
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call fails at the check above instead of touching released views.
    this.target = null;

    target.finishOrderNum = null;
    target.finishPayType = null;
    target.joinClassTv = null;
    target.payBack = null;
    target.finish_pay_back = null;
    target.joinClassLin = null;

    // The listeners hold the activity, so they are removed before the view references are dropped.
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
    view2131298311.setOnClickListener(null);
    view2131298311 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131298189.setOnClickListener(null);
    view2131298189 = null;
  }
}
