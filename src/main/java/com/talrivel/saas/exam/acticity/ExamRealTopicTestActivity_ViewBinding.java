/*
 * Binds the filter menu into the activity and sends clicks on the back and tips views to
 * onViewClicked through debouncing listeners. The one-argument constructor looks views up in the
 * window's decor view, so the content view must already be set. unbind clears the field and both
 * listeners.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.RealTestFilterDropMenu;

public class ExamRealTopicTestActivity_ViewBinding implements Unbinder {
  private ExamRealTopicTestActivity target;

  private View view7f0900f6;

  private View view7f0900e2;

  @UiThread
  public ExamRealTopicTestActivity_ViewBinding(ExamRealTopicTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamRealTopicTestActivity_ViewBinding(final ExamRealTopicTestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is of another type, because the field is required.
    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.real_test_filter_menu, "field 'filterMenu'", RealTestFilterDropMenu.class);
    view = Utils.findRequiredView(source, R.id.real_test_back, "method 'onViewClicked'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_test_tips, "method 'onViewClicked'");
    view7f0900e2 = view;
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
    ExamRealTopicTestActivity target = this.target;
    // target doubles as the bound flag: it is nulled here, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMenu = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}
