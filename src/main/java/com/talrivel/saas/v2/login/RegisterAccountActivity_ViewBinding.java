/*
 * Connects RegisterAccountActivity's annotated fields and click handler to the views in its
 * layout, and detaches them again. The constructor looks up each view under the given root,
 * assigns the activity's fields, and routes taps on the back arrow and the submit text to
 * onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.talrivel.saas.v2.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class RegisterAccountActivity_ViewBinding implements Unbinder {
  private RegisterAccountActivity target;

  /**
   * Views that received listeners are kept here so unbind can remove those listeners after the
   * target's fields are cleared.
   */
  private View registerTitleBackView;

  private View registerSuccessView;

  @UiThread
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    registerTitleBackView = view;
    // The debouncing listener drops rapid repeated taps before forwarding a tap to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.set_pwd_input, "field 'pwdInput'", EditText.class);
    target.confirmPwdInput = Utils.findRequiredViewAsType(source, R.id.set_confirm_input, "field 'confirmPwdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_success_tv, "field 'registerSuccessTv' and method 'onViewClicked'");
    target.registerSuccessTv = Utils.castView(view, R.id.register_success_tv, "field 'registerSuccessTv'", TextView.class);
    registerSuccessView = view;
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
    RegisterAccountActivity target = this.target;
    // Nulling the target first means a second unbind call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerTitleBack = null;
    target.pwdInput = null;
    target.confirmPwdInput = null;
    target.registerSuccessTv = null;

    // Removing the listeners drops their reference to the activity, so the views no longer hold
    // it.
    registerTitleBackView.setOnClickListener(null);
    registerTitleBackView = null;
    registerSuccessView.setOnClickListener(null);
    registerSuccessView = null;
  }
}
