/*
 * Fills MyTopicActivity's tab strip, view pager and back-button fields from the layout, and clears
 * them again in unbind. No click listener is installed here, because the activity sets the back
 * button's listener itself in initData. A missing view or a view of the wrong type makes the
 * lookup throw, and the message names the field.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

public class MyTopicActivity_ViewBinding implements Unbinder {
  private MyTopicActivity target;

  @UiThread
  public MyTopicActivity_ViewBinding(MyTopicActivity target) {
    // Using the decor view as the search root means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTopicActivity_ViewBinding(MyTopicActivity target, View source) {
    this.target = target;

    target.myTopicTab = Utils.findRequiredViewAsType(source, R.id.my_topic_tab, "field 'myTopicTab'", SlidingTabLayout.class);
    target.myTopicViewPager = Utils.findRequiredViewAsType(source, R.id.my_topic_view_pager, "field 'myTopicViewPager'", ViewPager.class);
    target.myTopicBack = Utils.findRequiredViewAsType(source, R.id.my_topic_back, "field 'myTopicBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicActivity target = this.target;
    // target is nulled before the fields are, so a repeated unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopicTab = null;
    target.myTopicViewPager = null;
    target.myTopicBack = null;
  }
}
