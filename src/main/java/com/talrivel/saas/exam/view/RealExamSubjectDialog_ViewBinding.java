/*
 * Finds the dialog's RecyclerView in the source view and stores it in the target's listview field.
 * unbind clears that field and drops the target; calling unbind a second time throws.
 */
package com.talrivel.saas.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Binds RealExamSubjectDialog's @BindView fields, in the form ButterKnife's processor gives.
 */
public class RealExamSubjectDialog_ViewBinding implements Unbinder {
  private RealExamSubjectDialog target;


  @UiThread
  public RealExamSubjectDialog_ViewBinding(RealExamSubjectDialog target, View source) {
    this.target = target;

    // The lookup fails at bind time if the id is missing or the view is not a RecyclerView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.real_exam_subject_listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealExamSubjectDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
