/*
 * Connects LiveListActivity to its layout: it finds the filter menu view and the back button in a
 * source view, and routes back-button clicks to onViewClicked.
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

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  private View liveListBackView;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    View view;
    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.filter_menu, "field 'filterMenu'", CourseListFilterDropMenu.class);
    view = Utils.findRequiredView(source, R.id.live_List_back, "method 'onViewClicked'");
    liveListBackView = view;
    // Debounced listener, so quick repeat taps do not each call onViewClicked.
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
    LiveListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMenu = null;

    liveListBackView.setOnClickListener(null);
    liveListBackView = null;
  }
}
