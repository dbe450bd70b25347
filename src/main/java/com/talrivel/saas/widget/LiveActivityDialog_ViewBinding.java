/*
 * Looks up the required RecyclerView in the source view and assigns it to the dialog's
 * courseActivityDialogListView field. unbind clears that field again and may run only once.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LiveActivityDialog_ViewBinding implements Unbinder {
  private LiveActivityDialog target;

  @UiThread
  public LiveActivityDialog_ViewBinding(LiveActivityDialog target, View source) {
    this.target = target;

    target.courseActivityDialogListView = Utils.findRequiredViewAsType(source, R.id.courseActivityDialogListView, "field 'courseActivityDialogListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local variable so that the field can be cleared before the dialog's
    // view field is reset.
    LiveActivityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseActivityDialogListView = null;
  }
}
