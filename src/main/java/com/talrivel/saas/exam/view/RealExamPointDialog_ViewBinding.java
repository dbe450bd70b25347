/*
 * Assigns RealExamPointDialog's title text and list from the layout by id through ButterKnife,
 * throwing if either is missing or of another class, and nulls both fields on unbind.
 */
package com.talrivel.saas.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class RealExamPointDialog_ViewBinding implements Unbinder {
  private RealExamPointDialog target;

  @UiThread
  public RealExamPointDialog_ViewBinding(RealExamPointDialog target, View source) {
    this.target = target;

    target.subjectTitle = Utils.findRequiredViewAsType(source, R.id.dialog_subject_title, "field 'subjectTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.real_exam_subject_listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealExamPointDialog target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectTitle = null;
    target.listview = null;
  }
}
