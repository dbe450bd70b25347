/*
 * Binds InformationListActivity's refresh layout, two lists and back image to views under a root
 * view; the one-argument constructor takes that root from the window's decor view. No click
 * listeners are set here, because the activity wires the back image itself. unbind nulls the
 * target and all four fields, and a second call throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class InformationListActivity_ViewBinding implements Unbinder {
  private InformationListActivity target;

  @UiThread
  public InformationListActivity_ViewBinding(InformationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationListActivity_ViewBinding(InformationListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.information_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.typeListview = Utils.findRequiredViewAsType(source, R.id.information_type_listview, "field 'typeListview'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.information_listview, "field 'listView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.information_back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListActivity target = this.target;
    // The first unbind nulls target, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.typeListview = null;
    target.listView = null;
    target.back = null;
  }
}
