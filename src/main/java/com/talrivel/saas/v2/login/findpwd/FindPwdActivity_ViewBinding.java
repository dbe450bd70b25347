/*
 * Wires FindPwdActivity's account field and its two click handlers to views, and undoes that
 * wiring in unbind. The one-argument constructor searches the window's decor view. Both clickable
 * views route to the same onViewClicked, which tells them apart by id.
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

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View view2131297128;

  private View view2131297129;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // The whole window is the search root, so the activity's layout must already be set before the
    // lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, so accountInput is non-null
    // after construction.
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.find_pwd_account_input, "field 'accountInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_pwd_back, "method 'onViewClicked'");
    // Kept so that unbind can remove this listener later.
    view2131297128 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; on the code button that keeps one tap
    // from showing VerCodeDialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pwd_code_get, "method 'onViewClicked'");
    view2131297129 = view;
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
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call fails at the check above.
    this.target = null;

    target.accountInput = null;

    // Each anonymous listener holds target, so removing the listeners drops their reference to the
    // activity.
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
  }
}
