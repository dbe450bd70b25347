/*
 * Connects UserPolicyAndPrivacyDialog to its layout: it fills four TextView fields and sends
 * clicks on the disagree and agree views to the same onViewClicked, which tells them apart by id.
 * The two click views are kept in fields of this binding so unbind can detach their listeners
 * after the dialog's fields are cleared.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class UserPolicyAndPrivacyDialog_ViewBinding implements Unbinder {
  private UserPolicyAndPrivacyDialog target;

  private View userDisagreeView;

  private View userAgreeView;

  @UiThread
  public UserPolicyAndPrivacyDialog_ViewBinding(final UserPolicyAndPrivacyDialog target,
      View source) {
    this.target = target;

    View view;
    target.userPolicyInfo = Utils.findRequiredViewAsType(source, R.id.user_policy_info, "field 'userPolicyInfo'", TextView.class);
    target.userRead = Utils.findRequiredViewAsType(source, R.id.user_read, "field 'userRead'", TextView.class);
    // Each button is found once as a View, then used both as a field after the cast and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.user_disagree, "field 'userDisagree' and method 'onViewClicked'");
    target.userDisagree = Utils.castView(view, R.id.user_disagree, "field 'userDisagree'", TextView.class);
    userDisagreeView = view;
    // Debouncing drops rapid repeat clicks, so a double tap cannot step through both states of a
    // button at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agree, "field 'userAgree' and method 'onViewClicked'");
    target.userAgree = Utils.castView(view, R.id.user_agree, "field 'userAgree'", TextView.class);
    userAgreeView = view;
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
    UserPolicyAndPrivacyDialog target = this.target;
    // A second unbind throws since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPolicyInfo = null;
    target.userRead = null;
    target.userDisagree = null;
    target.userAgree = null;

    userDisagreeView.setOnClickListener(null);
    userDisagreeView = null;
    userAgreeView.setOnClickListener(null);
    userAgreeView = null;
  }
}
