/*
 * Connects ExamSubjectNewAct to its layout. The list and title views are looked up by id and
 * stored in the activity's fields, and the back and tips views forward debounced clicks to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may be called
 * only once.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamSubjectNewAct_ViewBinding implements Unbinder {
  private ExamSubjectNewAct target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener.
   */
  private View view7f090113;

  private View view7f090391;

  @UiThread
  public ExamSubjectNewAct_ViewBinding(ExamSubjectNewAct target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSubjectNewAct_ViewBinding(final ExamSubjectNewAct target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or the view has the wrong class, so the
    // layout must contain every id used here.
    target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_sites_back, "method 'onViewClicked'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_tips, "method 'onViewClicked'");
    view7f090391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSubjectNewAct target = this.target;
    // The target is cleared before the views are released, so a second unbind fails here instead
    // of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examSitesRecyclerView = null;
    target.tvTitle = null;

    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090391.setOnClickListener(null);
    view7f090391 = null;
  }
}
