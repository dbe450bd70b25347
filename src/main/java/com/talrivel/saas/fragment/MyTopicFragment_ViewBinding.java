/*
 * Attaches the refresh layout and list of the MyTopicFragment layout to its refreshLayout and
 * listView fields when constructed, and nulls them in unbind. MyTopicFragment.initView uses both
 * fields, so this binding has to exist before it runs.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class MyTopicFragment_ViewBinding implements Unbinder {
  private MyTopicFragment target;

  @UiThread
  public MyTopicFragment_ViewBinding(MyTopicFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing under source or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.class_hot_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.class_hot_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
