/*
 * Binds the list, back button and tips text of ExamPracticeActivity from the given root view, or
 * from the window's decor view when only the activity is passed. The back button is stored in
 * examSitesBack and also wired to onViewClicked through a debouncing click listener. unbind nulls
 * all three fields and removes that listener. It can run only once, because the cleared target
 * makes a second call throw IllegalStateException.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamPracticeActivity_ViewBinding implements Unbinder {
  private ExamPracticeActivity target;

  /**
   * Held so that unbind can remove the back button's listener.
   */
  private View view2131297041;

  @UiThread
  public ExamPracticeActivity_ViewBinding(ExamPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPracticeActivity_ViewBinding(final ExamPracticeActivity target, View source) {
    this.target = target;

    View view;
    target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so a missing back button fails with
    // a message naming both.
    view = Utils.findRequiredView(source, R.id.exam_sites_back, "field 'examSitesBack' and method 'onViewClicked'");
    target.examSitesBack = Utils.castView(view, R.id.exam_sites_back, "field 'examSitesBack'", ImageView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.examTips = Utils.findRequiredViewAsType(source, R.id.exam_tips, "field 'examTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPracticeActivity target = this.target;
    // A null target means bindings were already cleared, which makes a repeated unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examSitesRecyclerView = null;
    target.examSitesBack = null;
    target.examTips = null;

    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
