/*
 * Binds ClassroomFragment's filter menu field to a view found in an inflated layout, and clears
 * that field again when unbind is called.
 */
package com.talrivel.saas.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

public class ClassroomFragment_ViewBinding implements Unbinder {
  private ClassroomFragment target;

  @UiThread
  public ClassroomFragment_ViewBinding(ClassroomFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the ID is missing or the view found is not a
    // CommunityFilterDropMenu.
    target.filterDropMenu = Utils.findRequiredViewAsType(source, R.id.classroom_list_menu, "field 'filterDropMenu'", CommunityFilterDropMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterDropMenu = null;
  }
}
