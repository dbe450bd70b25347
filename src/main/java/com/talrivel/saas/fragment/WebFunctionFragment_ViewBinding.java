/*
 * Looks up the web_root_view FrameLayout in the source layout and stores it as the
 * WebFunctionFragment's rootView, failing at once if the layout lacks it; unbind clears that
 * field.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class WebFunctionFragment_ViewBinding implements Unbinder {
  private WebFunctionFragment target;

  @UiThread
  public WebFunctionFragment_ViewBinding(WebFunctionFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.web_root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFunctionFragment target = this.target;
    // Throws on a second unbind, since the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
