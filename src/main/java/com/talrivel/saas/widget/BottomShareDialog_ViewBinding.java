/*
 * Fills BottomShareDialog's listview field with the RecyclerView found under bottom_share_listview
 * and empties it again on unbind. target is cleared first, so a second unbind throws.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Binds BottomShareDialog's @BindView fields, in the form ButterKnife's processor gives.
 */
public class BottomShareDialog_ViewBinding implements Unbinder {
  private BottomShareDialog target;


  @UiThread
  public BottomShareDialog_ViewBinding(BottomShareDialog target, View source) {
    this.target = target;

    // The lookup throws, naming "field 'listview'", when the id is missing or the view is not a
    // RecyclerView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.bottom_share_listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
