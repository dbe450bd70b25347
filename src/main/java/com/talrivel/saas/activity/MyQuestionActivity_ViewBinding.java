/*
 * Connects MyQuestionActivity to its layout. The constructor looks up the tab strip and the view
 * pager into the activity's fields. Clicks on the back view and the more-gains view both go to the
 * activity's single onViewClicked handler, which tells them apart by view id. Both clickable views
 * are kept in fields so that unbind can detach their listeners. unbind can run only once, and
 * after it the activity's bound fields are null.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  private MyQuestionActivity target;

  private View view2131298198;

  private View view2131298490;

  @UiThread
  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // Searching from the window's decor view means the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.qaTablayout = Utils.findRequiredViewAsType(source, R.id.qa_tablayout, "field 'qaTablayout'", SlidingTabLayout.class);
    target.qaViewpager = Utils.findRequiredViewAsType(source, R.id.qa_viewpager, "field 'qaViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_qa_back, "method 'onViewClicked'");
    view2131298198 = view;
    // The debouncing listener ignores taps that arrive in immediate succession, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qus_more_gains, "method 'onViewClicked'");
    view2131298490 = view;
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
    MyQuestionActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qaTablayout = null;
    target.qaViewpager = null;

    // Removing the listeners drops the anonymous listeners' captured reference to target, so the
    // views no longer hold on to the activity.
    view2131298198.setOnClickListener(null);
    view2131298198 = null;
    view2131298490.setOnClickListener(null);
    view2131298490 = null;
  }
}
