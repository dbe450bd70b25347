/*
 * Attaches debounced click listeners to the confirm and cancel views in the source, and both
 * forward to the dialog's onViewClicked. unbind removes both listeners and drops the references,
 * and a second unbind throws because target is already null.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LogoutAccountDialog_ViewBinding implements Unbinder {
  private LogoutAccountDialog target;

  private View view2131296659;

  private View view2131296493;

  @UiThread
  public LogoutAccountDialog_ViewBinding(final LogoutAccountDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296493 = view;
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
    // The null check guards against a double unbind, which would otherwise reach the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
