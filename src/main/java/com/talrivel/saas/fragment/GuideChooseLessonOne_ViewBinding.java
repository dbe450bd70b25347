/*
 * Binds GuideChooseLessonOne's recycler view and next button to its fields, and sends debounced
 * clicks on that button to the no-argument onViewClicked. A single lookup of the button feeds both
 * the guideNext field and the listener, and the view is kept so unbind can detach it; unbind
 * throws if the binding was already cleared.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class GuideChooseLessonOne_ViewBinding implements Unbinder {
  private GuideChooseLessonOne target;

  private View view7f0903d1;

  @UiThread
  public GuideChooseLessonOne_ViewBinding(final GuideChooseLessonOne target, View source) {
    this.target = target;

    target.guideChooseLessonOneRecyclerView = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_one_recyclerView, "field 'guideChooseLessonOneRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.guide_next, "field 'guideNext' and method 'onViewClicked'");
    target.guideNext = Utils.castView(view, R.id.guide_next, "field 'guideNext'", TextView.class);
    view7f0903d1 = view;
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
    GuideChooseLessonOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideChooseLessonOneRecyclerView = null;
    target.guideNext = null;

    // The listener is detached before the reference is nulled, so the button no longer keeps the
    // fragment reachable through it.
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
  }
}
