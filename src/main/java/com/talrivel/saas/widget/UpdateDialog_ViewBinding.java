/*
 * Connects UpdateDialog to its layout: it fills three TextView fields and routes clicks on the
 * cancel and confirm views to onViewClicked, keeping those two views so unbind can remove their
 * listeners. Lookups are required and fail at once on a missing or wrongly typed view.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View updateCancelView;

  private View updateConfirmView;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.updateLog = Utils.findRequiredViewAsType(source, R.id.update_log, "field 'updateLog'", TextView.class);
    target.updateTips = Utils.findRequiredViewAsType(source, R.id.update_tips, "field 'updateTips'", TextView.class);
    // The cancel view is both a field and a click target, so it is found once as a plain View and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.update_cancel, "field 'updateCancel' and method 'onViewClicked'");
    target.updateCancel = Utils.castView(view, R.id.update_cancel, "field 'updateCancel'", TextView.class);
    updateCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_confirm, "method 'onViewClicked'");
    updateConfirmView = view;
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
    UpdateDialog target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateLog = null;
    target.updateTips = null;
    target.updateCancel = null;

    updateCancelView.setOnClickListener(null);
    updateCancelView = null;
    updateConfirmView.setOnClickListener(null);
    updateConfirmView = null;
  }
}
