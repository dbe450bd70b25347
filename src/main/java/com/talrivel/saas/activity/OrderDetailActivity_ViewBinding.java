/*
 * Connects an OrderDetailActivity to its inflated layout. The constructor looks up twelve required
 * views by id and stores them in the activity's fields. It also attaches debounced click listeners
 * to three more views, and all three forward to the activity's onViewClicked. Those three
 * clickable views are kept in this object's own fields so unbind can later detach their listeners.
 * Construction must happen on the UI thread once the layout is in place, and unbind may run only
 * once; a second call throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Back view, kept only so unbind can remove its click listener.
   */
  private View view2131298270;

  /**
   * Course view, kept only so unbind can remove its click listener.
   */
  private View view2131298279;

  /**
   * Coupon view, kept only so unbind can remove its click listener.
   */
  private View view2131298278;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // and every id below must exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_detail_state, "field 'orderState'", TextView.class);
    target.orderDetailListView = Utils.findRequiredViewAsType(source, R.id.order_detail_list_view, "field 'orderDetailListView'", RecyclerView.class);
    target.orderCourseList = Utils.findRequiredViewAsType(source, R.id.order_course_list, "field 'orderCourseList'", RecyclerView.class);
    target.orderCouponList = Utils.findRequiredViewAsType(source, R.id.order_coupon_list, "field 'orderCouponList'", RecyclerView.class);
    target.orderDetailNum = Utils.findRequiredViewAsType(source, R.id.order_detail_number, "field 'orderDetailNum'", TextView.class);
    target.orderDetailTime = Utils.findRequiredViewAsType(source, R.id.order_detail_time, "field 'orderDetailTime'", TextView.class);
    target.orderDetailRealPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_realPrice, "field 'orderDetailRealPrice'", TextView.class);
    target.orderDetailYhPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_yhPrice, "field 'orderDetailYhPrice'", TextView.class);
    target.orderDetailAllPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_allPrice, "field 'orderDetailAllPrice'", TextView.class);
    target.orderCourseCoupon = Utils.findRequiredViewAsType(source, R.id.order_course_coupon, "field 'orderCourseCoupon'", LinearLayout.class);
    target.orderCourse = Utils.findRequiredViewAsType(source, R.id.order_course, "field 'orderCourse'", LinearLayout.class);
    target.orderCoupon = Utils.findRequiredViewAsType(source, R.id.order_coupon, "field 'orderCoupon'", LinearLayout.class);
    // The single local variable is reused for each clickable view, so it is copied into a field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.order_detail_back, "method 'onViewClicked'");
    view2131298270 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler; the activity tells them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_my_course, "method 'onViewClicked'");
    view2131298279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_my_coupon, "method 'onViewClicked'");
    view2131298278 = view;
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
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second unbind fails at the check above instead of touching
    // stale views.
    this.target = null;

    // Drops view references so the activity no longer points into its old view tree.
    target.orderState = null;
    target.orderDetailListView = null;
    target.orderCourseList = null;
    target.orderCouponList = null;
    target.orderDetailNum = null;
    target.orderDetailTime = null;
    target.orderDetailRealPrice = null;
    target.orderDetailYhPrice = null;
    target.orderDetailAllPrice = null;
    target.orderCourseCoupon = null;
    target.orderCourse = null;
    target.orderCoupon = null;

    // The listeners hold the activity, so each is removed before the view reference is dropped.
    view2131298270.setOnClickListener(null);
    view2131298270 = null;
    view2131298279.setOnClickListener(null);
    view2131298279 = null;
    view2131298278.setOnClickListener(null);
    view2131298278 = null;
  }
}
