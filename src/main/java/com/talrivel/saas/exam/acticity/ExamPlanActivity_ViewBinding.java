/*
 * Connects ExamPlanActivity to its views. The constructor looks up the filter menu and the back
 * button in the given root, which is the window's decor view by default, and routes back-button
 * clicks to onViewClicked through a debouncing listener. unbind clears both and may run only once;
 * a second call throws IllegalStateException.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.ExamPlanFilterDropMenu;

public class ExamPlanActivity_ViewBinding implements Unbinder {
  private ExamPlanActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131297005;

  @UiThread
  public ExamPlanActivity_ViewBinding(ExamPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPlanActivity_ViewBinding(final ExamPlanActivity target, View source) {
    this.target = target;

    View view;
    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.exam_filter_menu, "field 'filterMenu'", ExamPlanFilterDropMenu.class);
    view = Utils.findRequiredView(source, R.id.exam_plan_back, "method 'onViewClicked'");
    view2131297005 = view;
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
    ExamPlanActivity target = this.target;
    // The target reference doubles as the bound flag, and it is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMenu = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
