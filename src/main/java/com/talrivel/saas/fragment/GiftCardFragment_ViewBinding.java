/*
 * Binds GiftCardFragment's refresh layout and list to its fields, and sends debounced clicks on
 * the activation button to onViewClicked(), which takes no argument. unbind clears the fields,
 * removes that listener, and throws if it is called a second time.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class GiftCardFragment_ViewBinding implements Unbinder {
  private GiftCardFragment target;

  private View view7f0903b1;

  @UiThread
  public GiftCardFragment_ViewBinding(final GiftCardFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.gift_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.gift_list_view, "field 'listView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gift_activation, "method 'onViewClicked'");
    view7f0903b1 = view;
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
    GiftCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;

    // Removing the listener drops the anonymous instance that holds the fragment, so the button no
    // longer keeps it reachable.
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
  }
}
