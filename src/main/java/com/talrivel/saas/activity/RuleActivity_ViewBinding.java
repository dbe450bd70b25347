/*
 * Binds RuleActivity's three views from a root view and connects the back icon to the activity's
 * no-argument onViewClicked(). unbind() clears those fields and the listener, and it throws if
 * called a second time.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  private View view2131299056;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleActivity_ViewBinding(final RuleActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so one lookup feeds the ImageView cast,
    // the kept listener field and the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
    target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    view2131299056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'explainTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    // The target is nulled before the fields, so a repeated unbind() always stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarPublicBack = null;
    target.toolbarPublicTitle = null;
    target.explainTv = null;

    // The listener captures the activity, so removing it drops that reference from the back icon.
    view2131299056.setOnClickListener(null);
    view2131299056 = null;
  }
}
