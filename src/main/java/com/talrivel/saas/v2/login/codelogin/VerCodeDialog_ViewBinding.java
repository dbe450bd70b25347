/*
 * Binds VerCodeDialog's rootView from its inflated view and clears that reference again on unbind.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class VerCodeDialog_ViewBinding implements Unbinder {
  private VerCodeDialog target;

  @UiThread
  public VerCodeDialog_ViewBinding(VerCodeDialog target, View source) {
    this.target = target;

    // Throws if web_code_root_view is missing from the layout or is not a FrameLayout, so rootView
    // is non-null once binding succeeds.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.web_code_root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerCodeDialog target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
