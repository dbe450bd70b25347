/*
 * Connects a BindingActivity to its layout by finding five views by id under a source view and
 * storing them in the activity's fields, then clears those fields on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set. A missing id or a view of the wrong type makes the lookup throw.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target, View source) {
    this.target = target;

    target.bindingTitleBack = Utils.findRequiredViewAsType(source, R.id.binding_title_back, "field 'bindingTitleBack'", ImageView.class);
    target.bindingQq = Utils.findRequiredViewAsType(source, R.id.binding_qq, "field 'bindingQq'", LinearLayout.class);
    target.bindingWechat = Utils.findRequiredViewAsType(source, R.id.binding_wechat, "field 'bindingWechat'", LinearLayout.class);
    target.qqBinding = Utils.findRequiredViewAsType(source, R.id.qq_binding, "field 'qqBinding'", TextView.class);
    target.wechatBinding = Utils.findRequiredViewAsType(source, R.id.wechat_binding, "field 'wechatBinding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindingTitleBack = null;
    target.bindingQq = null;
    target.bindingWechat = null;
    target.qqBinding = null;
    target.wechatBinding = null;
  }
}
