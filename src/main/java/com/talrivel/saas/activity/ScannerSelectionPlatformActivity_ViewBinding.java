/*
 * Connects the shop-selection screen's two entry views to the activity's onViewClicked(View),
 * which switches on the clicked view's id. Neither view is stored in an activity field, only in
 * this binder, so unbind() can remove the listeners. A second unbind() throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ScannerSelectionPlatformActivity_ViewBinding implements Unbinder {
  private ScannerSelectionPlatformActivity target;

  private View view2131296904;

  private View view2131296905;

  @UiThread
  public ScannerSelectionPlatformActivity_ViewBinding(ScannerSelectionPlatformActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerSelectionPlatformActivity_ViewBinding(final ScannerSelectionPlatformActivity target,
                                                      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.enter_by_scanner, "method 'onViewClicked'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's switch on getId() picks the
        // scanner or the search path.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_by_search, "method 'onViewClicked'");
    view2131296905 = view;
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
    ScannerSelectionPlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners capture the activity, so detaching them drops those references from the two
    // views.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
  }
}
