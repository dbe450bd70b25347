/*
 * Generated ButterKnife binding that fills the live-list activity's filter menu field and routes
 * the back arrow's debounced clicks to `onViewClicked`. `unbind` clears both again and throws if
 * called a second time.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

public class ClassroomLiveListActivity_ViewBinding implements Unbinder {
  private ClassroomLiveListActivity target;

  private View view2131297908;

  @UiThread
  public ClassroomLiveListActivity_ViewBinding(ClassroomLiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassroomLiveListActivity_ViewBinding(final ClassroomLiveListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or the view is not a
    // `CourseListFilterDropMenu`.
    target.listFilterMenu = Utils.findRequiredViewAsType(source, R.id.list_filter_menu, "field 'listFilterMenu'", CourseListFilterDropMenu.class);
    view = Utils.findRequiredView(source, R.id.live_classroom_back, "method 'onViewClicked'");
    view2131297908 = view;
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
    ClassroomLiveListActivity target = this.target;
    // The first `unbind` nulls the target, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFilterMenu = null;

    // Dropping the listener releases the anonymous class's reference to the activity.
    view2131297908.setOnClickListener(null);
    view2131297908 = null;
  }
}
