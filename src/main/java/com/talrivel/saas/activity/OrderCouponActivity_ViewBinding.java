/*
 * Binds OrderCouponActivity's coupon list field and sends clicks on the back view to its
 * no-argument onViewClicked, which finishes the page. unbind clears the field and the back view's
 * listener. It may be called only once; a second call throws IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class OrderCouponActivity_ViewBinding implements Unbinder {
  private OrderCouponActivity target;

  private View view2131298264;

  @UiThread
  public OrderCouponActivity_ViewBinding(OrderCouponActivity target) {
    // Using the decor view as the root means the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCouponActivity_ViewBinding(final OrderCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mycouponRecycler = Utils.findRequiredViewAsType(source, R.id.mycoupon_recycler, "field 'mycouponRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_coupon_back, "method 'onViewClicked'");
    view2131298264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because only this one view is bound to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycouponRecycler = null;

    view2131298264.setOnClickListener(null);
    view2131298264 = null;
  }
}
