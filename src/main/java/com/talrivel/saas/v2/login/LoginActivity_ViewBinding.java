/*
 * Connects LoginActivity's fields and click handling to the views of its layout. The constructor
 * looks up each required view by id, assigns it to the activity's package-private field, and sends
 * clicks on the seven clickable views to onViewClicked through debouncing listeners. It keeps its
 * own reference to each clickable view so that unbind can detach the listeners and clear the
 * fields.
 */
package com.talrivel.saas.v2.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private LoginActivity target;

  /**
   * References to the views that have click listeners; only unbind reads them, so it can remove
   * each listener.
   */
  private View loginByQQClickView;
  private View loginByWechatClickView;
  private View findPwdView;
  private View registerView;
  private View loginButtonView;
  private View backView;
  private View switchView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string is the description used in that error.
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.login_account_input, "field 'accountInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.login_pwd_input, "field 'passwordInput'", EditText.class);
    // loginByQQ is both a bound field and a click target, so the view is looked up once and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.login_by_qq, "field 'loginByQQ' and method 'onViewClicked'");
    target.loginByQQ = Utils.castView(view, R.id.login_by_qq, "field 'loginByQQ'", TextView.class);
    loginByQQClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_wechat, "field 'loginByWechat' and method 'onViewClicked'");
    target.loginByWechat = Utils.castView(view, R.id.login_by_wechat, "field 'loginByWechat'", TextView.class);
    loginByWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginLine = Utils.findRequiredViewAsType(source, R.id.login_line, "field 'loginLine'", LinearLayout.class);
    target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.login_agreement_check, "field 'agreementCheck'", CheckBox.class);
    target.agreementText = Utils.findRequiredViewAsType(source, R.id.code_login_agreement, "field 'agreementText'", TextView.class);
    target.spacing = Utils.findRequiredViewAsType(source, R.id.spacing, "field 'spacing'", Space.class);
    // The find-password, register, login, back and switch views have no field, only a click
    // listener, so they are kept only in the local reference fields.
    view = Utils.findRequiredView(source, R.id.login_find_pwd, "method 'onViewClicked'");
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_switch, "method 'onViewClicked'");
    switchView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even if a later step throws, calling unbind again reports
    // bindings already cleared.
    this.target = null;

    target.accountInput = null;
    target.passwordInput = null;
    target.loginByQQ = null;
    target.loginByWechat = null;
    target.loginLine = null;
    target.agreementCheck = null;
    target.agreementText = null;
    target.spacing = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep the activity alive.
    loginByQQClickView.setOnClickListener(null);
    loginByQQClickView = null;
    loginByWechatClickView.setOnClickListener(null);
    loginByWechatClickView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
