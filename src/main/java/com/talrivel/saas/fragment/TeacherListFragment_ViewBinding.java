/*
 * Finds TeacherListFragment's RecyclerView and SwipeRefreshLayout in the source view and assigns
 * them to the fragment's fields. unbind nulls both fields and the target, so a second unbind
 * throws.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Binds TeacherListFragment's @BindView fields, in the form ButterKnife's processor gives.
 */
public class TeacherListFragment_ViewBinding implements Unbinder {
  private TeacherListFragment target;


  @UiThread
  public TeacherListFragment_ViewBinding(TeacherListFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing or the view has another type, so both
    // views must exist in the layout.
    target.listview = Utils.findRequiredViewAsType(source, R.id.teacher_listview, "field 'listview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.refreshLayout = null;
  }
}
