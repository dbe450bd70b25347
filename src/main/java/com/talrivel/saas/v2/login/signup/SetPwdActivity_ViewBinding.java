/*
 * Connects SetPwdActivity's two input fields and its click handler to views found in a view tree,
 * and undoes that on unbind. Each lookup is required, so the constructor must run after the
 * activity's layout is in place. A missing id or a view of the wrong class makes it throw. unbind
 * clears the fields and listeners and throws if it is called a second time.
 */
package com.talrivel.saas.v2.login.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View setPwdBackView;

  private View setPwdView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.set_pwd_input, "field 'pwdInput'", EditText.class);
    target.confirmPwdInput = Utils.findRequiredViewAsType(source, R.id.set_confirm_input, "field 'confirmPwdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_pwd_back, "method 'onViewClicked'");
    setPwdBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on submit runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pwd, "method 'onViewClicked'");
    setPwdView = view;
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
    SetPwdActivity target = this.target;
    // A null target means unbind already ran; the second call throws here instead of calling
    // setOnClickListener on view fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdInput = null;
    target.confirmPwdInput = null;

    // Clearing the listeners removes the anonymous classes' reference to the activity, which they
    // hold through the captured final target.
    setPwdBackView.setOnClickListener(null);
    setPwdBackView = null;
    setPwdView.setOnClickListener(null);
    setPwdView = null;
  }
}
