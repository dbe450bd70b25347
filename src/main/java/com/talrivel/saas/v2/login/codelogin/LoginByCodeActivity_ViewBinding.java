/*
 * Connects LoginByCodeActivity's view fields and click handler to a view tree, and undoes it on
 * unbind. Each bound view is looked up by id and cast to its field's type; five of them get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those five views are kept in fields so
 * unbind can remove their listeners later. unbind can run only once, because the first call clears
 * target.
 */
package com.talrivel.saas.v2.login.codelogin;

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

public class LoginByCodeActivity_ViewBinding implements Unbinder {
  private LoginByCodeActivity target;

  private View view7f080231;

  private View view7f0802c1;

  private View view7f0800de;

  private View view7f080168;

  private View view7f080162;

  @UiThread
  public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByCodeActivity_ViewBinding(final LoginByCodeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout or the view is of
    // the wrong type, rather than leaving a null field.
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.code_login_account_input, "field 'accountInput'", EditText.class);
    target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.code_login_agreement_check, "field 'agreementCheck'", CheckBox.class);
    target.agreementText = Utils.findRequiredViewAsType(source, R.id.code_login_agreement, "field 'agreementText'", TextView.class);
    target.loginWaysLine = Utils.findRequiredViewAsType(source, R.id.login_ways, "field 'loginWaysLine'", LinearLayout.class);
    // The QQ and WeChat views are both assigned to a field and given a click listener, so they are
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.code_login_QQ, "field 'loginByQQ' and method 'onViewClicked'");
    target.loginByQQ = Utils.castView(view, R.id.code_login_QQ, "field 'loginByQQ'", TextView.class);
    view7f080231 = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled, so one quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login_wechat, "field 'loginByWechat' and method 'onViewClicked'");
    target.loginByWechat = Utils.castView(view, R.id.code_login_wechat, "field 'loginByWechat'", TextView.class);
    view7f0802c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spacing = Utils.findRequiredViewAsType(source, R.id.spacing, "field 'spacing'", Space.class);
    // Back, get-code and switch-mode have no field in the activity, so they are only found and
    // wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.code_login_back, "method 'onViewClicked'");
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login_get, "method 'onViewClicked'");
    view7f080168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login_switch_mode, "method 'onViewClicked'");
    view7f080162 = view;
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
    LoginByCodeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountInput = null;
    target.agreementCheck = null;
    target.agreementText = null;
    target.loginWaysLine = null;
    target.loginByQQ = null;
    target.loginByWechat = null;
    target.spacing = null;

    // Listeners are removed so the views no longer hold listeners that point at the activity once
    // it is unbound.
    view7f080231.setOnClickListener(null);
    view7f080231 = null;
    view7f0802c1.setOnClickListener(null);
    view7f0802c1 = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f080168.setOnClickListener(null);
    view7f080168 = null;
    view7f080162.setOnClickListener(null);
    view7f080162 = null;
  }
}
