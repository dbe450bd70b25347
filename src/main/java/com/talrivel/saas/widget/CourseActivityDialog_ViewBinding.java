/*
 * Wires CourseActivityDialog's list field to the view with id courseActivityDialogListView,
 * failing at bind time if that view is missing or is not a RecyclerView, and clears the field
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

public class CourseActivityDialog_ViewBinding implements Unbinder {
  private CourseActivityDialog target;

  @UiThread
  public CourseActivityDialog_ViewBinding(CourseActivityDialog target, View source) {
    this.target = target;

    target.courseActivityDialogListView = Utils.findRequiredViewAsType(source, R.id.courseActivityDialogListView, "field 'courseActivityDialogListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivityDialog target = this.target;
    // Because target is nulled below, a second unbind call ends here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseActivityDialogListView = null;
  }
}
