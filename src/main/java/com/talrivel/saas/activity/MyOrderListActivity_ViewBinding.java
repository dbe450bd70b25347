/*
 * Connects MyOrderListActivity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's package-visible fields, and routes the six click
 * targets to onViewClicked. unbind undoes both steps. The clickable views are kept in fields of
 * their own so that their listeners can be removed later.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Holds the target activity until unbind and keeps every view that received a click listener.
 */
public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  private View myOrderElectronicContractView;

  private View myOrderFilterMaskViewView;

  private View myOrderBackView;

  private View myOrderFilterButtonView;

  private View clearFilterView;

  private View confirmFilterView;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // The window's decor view is used as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if an id is missing or has the wrong type, and the error
    // message names the field or method involved.
    target.filterImage = Utils.findRequiredViewAsType(source, R.id.my_order_filter_image, "field 'filterImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_order_filter_mask_view, "field 'filterMaskView' and method 'onViewClicked'");
    target.filterMaskView = view;
    myOrderFilterMaskViewView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filterView = Utils.findRequiredViewAsType(source, R.id.my_order_filter_view, "field 'filterView'", LinearLayout.class);
    target.filterListview = Utils.findRequiredViewAsType(source, R.id.filter_list_view, "field 'filterListview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_order_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.my_order_listview, "field 'listview'", RecyclerView.class);
    // The view is fetched as a plain View for the listener and cast separately to TextView for the
    // field.
    view = Utils.findRequiredView(source, R.id.my_order_electronic_contract, "field 'electronicContract' and method 'onViewClicked'");
    target.electronicContract = Utils.castView(view, R.id.my_order_electronic_contract, "field 'electronicContract'", TextView.class);
    myOrderElectronicContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, filter, clear and confirm controls are bound only for clicks and have no field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
    myOrderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_filter, "method 'onViewClicked'");
    myOrderFilterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_filter, "method 'onViewClicked'");
    clearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_filter, "method 'onViewClicked'");
    confirmFilterView = view;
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
    MyOrderListActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are set to null so they no longer point at views after unbinding.
    target.filterImage = null;
    target.filterMaskView = null;
    target.filterView = null;
    target.filterListview = null;
    target.refreshLayout = null;
    target.listview = null;
    target.electronicContract = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    myOrderFilterMaskViewView.setOnClickListener(null);
    myOrderFilterMaskViewView = null;
    myOrderElectronicContractView.setOnClickListener(null);
    myOrderElectronicContractView = null;
    myOrderBackView.setOnClickListener(null);
    myOrderBackView = null;
    myOrderFilterButtonView.setOnClickListener(null);
    myOrderFilterButtonView = null;
    clearFilterView.setOnClickListener(null);
    clearFilterView = null;
    confirmFilterView.setOnClickListener(null);
    confirmFilterView = null;
  }
}
