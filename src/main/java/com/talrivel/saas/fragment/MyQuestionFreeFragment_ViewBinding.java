/*
 * Attaches the RecyclerView and BGARefreshLayout of the MyQuestionFreeFragment layout to the
 * fragment's fields in the constructor, and clears them in unbind. No click listeners are set
 * here, so unbind only has fields to null.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class MyQuestionFreeFragment_ViewBinding implements Unbinder {
  private MyQuestionFreeFragment target;

  @UiThread
  public MyQuestionFreeFragment_ViewBinding(MyQuestionFreeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given type.
    target.myQuestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_question_recyclerView, "field 'myQuestionRecyclerView'", RecyclerView.class);
    target.myQuestionRefresh = Utils.findRequiredViewAsType(source, R.id.my_question_refresh, "field 'myQuestionRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // running again.
    MyQuestionFreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myQuestionRecyclerView = null;
    target.myQuestionRefresh = null;
  }
}
