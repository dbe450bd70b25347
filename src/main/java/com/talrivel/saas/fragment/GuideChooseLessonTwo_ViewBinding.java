/*
 * Sets GuideChooseLessonTwo's two view fields from views found under the source view, and routes
 * clicks on the done view to onViewClicked through a DebouncingOnClickListener. unbind clears
 * those fields and the listener and may run only once.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuideChooseLessonTwo_ViewBinding implements Unbinder {
  private GuideChooseLessonTwo target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131297231;

  @UiThread
  public GuideChooseLessonTwo_ViewBinding(final GuideChooseLessonTwo target, View source) {
    this.target = target;

    View view;
    target.guideChooseLessonTwoFlowlayout = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_two_flowlayout, "field 'guideChooseLessonTwoFlowlayout'", TagFlowLayout.class);
    // One lookup serves both the field and the click handler, so its error text names both.
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_two_personal_done, "field 'guideChooseLessonTwoPersonalDone' and method 'onViewClicked'");
    target.guideChooseLessonTwoPersonalDone = Utils.castView(view, R.id.guide_choose_lesson_two_personal_done, "field 'guideChooseLessonTwoPersonalDone'", TextView.class);
    view2131297231 = view;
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
    GuideChooseLessonTwo target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideChooseLessonTwoFlowlayout = null;
    target.guideChooseLessonTwoPersonalDone = null;

    view2131297231.setOnClickListener(null);
    view2131297231 = null;
  }
}
