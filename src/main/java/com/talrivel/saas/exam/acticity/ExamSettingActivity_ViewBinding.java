/*
 * Binds the back image and the answer checkbox into ExamSettingActivity and sends back clicks to
 * onViewClicked through a debouncing listener. The back view is both a field and a click source,
 * so it is found once and then cast to ImageView. unbind nulls both fields and the listener, and
 * it throws if the bindings were already cleared.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamSettingActivity_ViewBinding implements Unbinder {
  private ExamSettingActivity target;

  private View view7f090113;

  @UiThread
  public ExamSettingActivity_ViewBinding(ExamSettingActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSettingActivity_ViewBinding(final ExamSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exam_setting_back, "field 'examSettingBack' and method 'onViewClicked'");
    target.examSettingBack = Utils.castView(view, R.id.exam_setting_back, "field 'examSettingBack'", ImageView.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examSetAnswerbox = Utils.findRequiredViewAsType(source, R.id.exam_set_answerbox, "field 'examSetAnswerbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examSettingBack = null;
    target.examSetAnswerbox = null;

    // Clearing the listener drops the anonymous listener's hold on the activity.
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
