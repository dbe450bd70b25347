/*
 * Binds ResetPwdActivity's two password fields and attaches its back and submit click handlers,
 * both routed to onViewClicked. unbind clears the fields and the listeners, and it can run only
 * once.
 */
package com.talrivel.saas.v2.login.findpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View view2131298621;

  private View view2131298620;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // The search root is the window's decor view, so the activity's layout must already be set
    // before the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not an EditText, so
    // both fields are non-null once construction succeeds.
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.reset_pwd_input, "field 'pwdInput'", EditText.class);
    target.confirmPwdInput = Utils.findRequiredViewAsType(source, R.id.reset_confirm_input, "field 'confirmPwdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_pwd_back, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener.
    view2131298621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_pwd, "method 'onViewClicked'");
    view2131298620 = view;
    // Debouncing drops rapid repeat taps on submit, which would otherwise start the password
    // request more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.pwdInput = null;
    target.confirmPwdInput = null;

    // The stored views are the only way to reach these listeners here, so each listener is removed
    // before its reference is dropped.
    view2131298621.setOnClickListener(null);
    view2131298621 = null;
    view2131298620.setOnClickListener(null);
    view2131298620 = null;
  }
}
