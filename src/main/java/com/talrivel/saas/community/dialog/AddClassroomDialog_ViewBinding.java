/*
 * Finds the dialog's cancel and confirm TextViews inside a source view and assigns them to the
 * dialog's fields, then sets those fields back to null on unbind.
 */
package com.talrivel.saas.community.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Binds AddClassroomDialog's @BindView fields, in the form ButterKnife's processor gives.
 */
public class AddClassroomDialog_ViewBinding implements Unbinder {
  private AddClassroomDialog target;


  @UiThread
  public AddClassroomDialog_ViewBinding(AddClassroomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not a TextView,
    // and names the field in its message.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClassroomDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.confirm = null;
  }
}
