/*
 * ButterKnife-style bindings for the warning dialog. The constructor looks up its three views by
 * id and routes clicks on the confirm view to onViewClicked. unbind clears those fields and the
 * listener.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamWarningDialog_ViewBinding implements Unbinder {
  private ExamWarningDialog target;

  /**
   * The confirm view is kept here so unbind can detach its click listener.
   */
  private View view2131296659;

  @UiThread
  public ExamWarningDialog_ViewBinding(final ExamWarningDialog target, View source) {
    this.target = target;

    View view;
    target.waringContent = Utils.findRequiredViewAsType(source, R.id.waring_content, "field 'waringContent'", TextView.class);
    target.submitting = Utils.findRequiredViewAsType(source, R.id.submitting, "field 'submitting'", TextView.class);
    // A required lookup fails if the id is absent, and the view is then cast to TextView for the
    // field.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131296659 = view;
    // The debouncing listener drops taps that come too quickly after a previous one before calling
    // the dialog.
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
    ExamWarningDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waringContent = null;
    target.submitting = null;
    target.confirm = null;

    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}
