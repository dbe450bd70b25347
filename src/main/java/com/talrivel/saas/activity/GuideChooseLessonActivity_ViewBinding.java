/*
 * Connects GuideChooseLessonActivity's two fields to views found under a root view and wires the
 * close icon; unbind releases them. The one-argument constructor uses the window's decor view as
 * that root. The two-argument constructor looks up the close image, keeps it so its listener can
 * be cleared later, and sends its debounced clicks to onViewClicked, then finds the fragment
 * frame.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class GuideChooseLessonActivity_ViewBinding implements Unbinder {
  private GuideChooseLessonActivity target;

  /**
   * Holds the close view so unbind can detach its click listener.
   */
  private View view2131297226;

  @UiThread
  public GuideChooseLessonActivity_ViewBinding(GuideChooseLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideChooseLessonActivity_ViewBinding(final GuideChooseLessonActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose' and method 'onViewClicked'");
    target.guideChooseLessonClose = Utils.castView(view, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose'", ImageView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideChooseLessonActivity target = this.target;
    // unbind may run only once, because the first call nulls target and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideChooseLessonClose = null;
    target.guideChooseLessonFragment = null;

    view2131297226.setOnClickListener(null);
    view2131297226 = null;
  }
}
