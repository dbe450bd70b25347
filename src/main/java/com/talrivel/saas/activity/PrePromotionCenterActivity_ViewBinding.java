/*
 * Connects PrePromotionCenterActivity to its layout by looking up the regesitCount TextView and
 * sending taps on the back and register views to onViewClicked. Both tapped views are kept in
 * fields so unbind can detach their listeners and drop every reference to the activity.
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

public class PrePromotionCenterActivity_ViewBinding implements Unbinder {
  private PrePromotionCenterActivity target;

  private View view2131298173;

  private View view2131298576;

  @UiThread
  public PrePromotionCenterActivity_ViewBinding(PrePromotionCenterActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePromotionCenterActivity_ViewBinding(final PrePromotionCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or is not a TextView.
    target.regesitCount = Utils.findRequiredViewAsType(source, R.id.regesit_count, "field 'regesitCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
    view2131298173 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the single
    // onViewClicked, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regesit_imeadtly, "method 'onViewClicked'");
    view2131298576 = view;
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
    PrePromotionCenterActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regesitCount = null;

    // Removing the listeners stops the views from holding the anonymous classes that capture the
    // activity.
    view2131298173.setOnClickListener(null);
    view2131298173 = null;
    view2131298576.setOnClickListener(null);
    view2131298576 = null;
  }
}
