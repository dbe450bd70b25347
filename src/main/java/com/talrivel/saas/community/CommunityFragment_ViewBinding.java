/*
 * Binds CommunityFragment's tab strip and view pager to views in an inflated layout. On unbind it
 * nulls both fields, after which the binding no longer holds the fragment.
 */
package com.talrivel.saas.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.community_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // Each lookup throws an exception naming its field if the ID is missing or the view has
    // another type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.community_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // Unbind works only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
