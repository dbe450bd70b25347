/*
 * Binds OpenMemberActivity's refresh layout, plan list and open-now button from the layout. Clicks
 * on the open-now and back views go to onViewClicked, which switches on the view id. The open-now
 * view has two roles: it is stored in the openNow field and it also carries a click listener.
 * unbind reverses all of this once, nulling the fields and removing both listeners.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  private View view2131298250;

  private View view2131298248;

  @UiThread
  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    // Searching from the decor view requires the layout to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMemberActivity_ViewBinding(final OpenMemberActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.open_member_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.open_member_listview, "field 'listview'", RecyclerView.class);
    // The view is looked up once and then cast separately, because the same view is both a field
    // and a click source. castView fails, naming the field, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.open_member_now, "field 'openNow' and method 'onViewClicked'");
    target.openNow = Utils.castView(view, R.id.open_member_now, "field 'openNow'", TextView.class);
    view2131298250 = view;
    // The debouncing listener ignores taps that arrive in immediate succession, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_member_back, "method 'onViewClicked'");
    view2131298248 = view;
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
    OpenMemberActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.openNow = null;

    // Dropping the listeners releases the hold they keep on the activity through the captured
    // target.
    view2131298250.setOnClickListener(null);
    view2131298250 = null;
    view2131298248.setOnClickListener(null);
    view2131298248 = null;
  }
}
