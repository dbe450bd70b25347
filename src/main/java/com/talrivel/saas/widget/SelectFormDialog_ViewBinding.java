/*
 * Generated-style binder that fills SelectFormDialog.listView from the inflated view and clears it
 * again on unbind.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Binds SelectFormDialog's @BindView fields, in the form ButterKnife's processor gives.
 */
public class SelectFormDialog_ViewBinding implements Unbinder {
  private SelectFormDialog target;


  @UiThread
  public SelectFormDialog_ViewBinding(SelectFormDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView; the quoted text names the field in
    // that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.dialog_form_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFormDialog target = this.target;
    // A second unbind fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
