/*
 * Binds only the evaluation button of SelfEvaluationActivity and forwards its debounced clicks to
 * the no-argument onViewClicked. unbind detaches that listener and fails on a second call.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SelfEvaluationActivity_ViewBinding implements Unbinder {
  private SelfEvaluationActivity target;

  /**
   * Kept only so that unbind can remove the button's listener.
   */
  private View view7f090192;

  @UiThread
  public SelfEvaluationActivity_ViewBinding(SelfEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfEvaluationActivity_ViewBinding(final SelfEvaluationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exam_goto_eval, "method 'onViewClicked'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no activity fields to clear here, so only the target and the single listener are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
