/*
 * Looks up the five views the filter dialog needs from the given root view and stores them
 * straight into its fields, and later clears them again. Each lookup is required, so a missing id
 * or a view of the wrong type fails when the binding is constructed rather than later.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class StudyCenterFilterDialog_ViewBinding implements Unbinder {
  private StudyCenterFilterDialog target;

  @UiThread
  public StudyCenterFilterDialog_ViewBinding(StudyCenterFilterDialog target, View source) {
    this.target = target;

    target.lv1ListView = Utils.findRequiredViewAsType(source, R.id.dialog_filter_lv1, "field 'lv1ListView'", RecyclerView.class);
    target.lv2ListView = Utils.findRequiredViewAsType(source, R.id.dialog_filter_lv2, "field 'lv2ListView'", RecyclerView.class);
    target.validOnly = Utils.findRequiredViewAsType(source, R.id.dialog_valid_only, "field 'validOnly'", CheckBox.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.dialog_input, "field 'input'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.dialog_confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyCenterFilterDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the dialog object itself stays around.
    target.lv1ListView = null;
    target.lv2ListView = null;
    target.validOnly = null;
    target.input = null;
    target.confirm = null;
  }
}
