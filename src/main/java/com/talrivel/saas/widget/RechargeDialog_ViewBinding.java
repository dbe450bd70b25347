/*
 * Connects RechargeDialog to its inflated layout. The constructor looks up the grid and assigns it
 * to the dialog's listview field. It also wires the cancel and confirm views to onViewClicked
 * through debouncing click listeners. Both views are kept so that unbind can detach those
 * listeners and drop every reference to the dialog.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class RechargeDialog_ViewBinding implements Unbinder {
  private RechargeDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field or method when the id is absent or the
    // view has the wrong type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.recharge_listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recharge_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    RechargeDialog target = this.target;
    // A second unbind call fails here, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
