/*
 * Binds the recycler view and the title into ExamSubjectActivity and sends clicks on the back view
 * to the no-argument onViewClicked through a debouncing listener. The one-argument constructor
 * searches the window's decor view, so the content view must be set first. unbind nulls both
 * fields, removes the listener, and throws if the bindings were already cleared.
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

public class ExamSubjectActivity_ViewBinding implements Unbinder {
  private ExamSubjectActivity target;

  private View view7f090122;

  @UiThread
  public ExamSubjectActivity_ViewBinding(ExamSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSubjectActivity_ViewBinding(final ExamSubjectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type.
    target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_sites_back, "method 'onViewClicked'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examSitesRecyclerView = null;
    target.tvTitle = null;

    // Removing the listener releases its reference to the activity.
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
  }
}
