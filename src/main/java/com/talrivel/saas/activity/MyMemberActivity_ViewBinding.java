/*
 * Binds MyMemberActivity's annotated view fields and sends taps on the open, renew and back views
 * to its onViewClicked. The constructor resolves each required id in the source tree and stores
 * the three clickable views so unbind can later detach their debouncing listeners. unbind may run
 * once; it nulls the activity's view fields and removes the listeners.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class MyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  private MyMemberActivity target;

  private View memberOpenClickView;

  private View renewMemberClickView;

  private View backClickView;

  @UiThread
  public MyMemberActivity_ViewBinding(MyMemberActivity target) {
    // Searches the whole decor view, which needs the activity's layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMemberActivity_ViewBinding(final MyMemberActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is missing or the view has another class, so the layout must
    // contain all of these ids.
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.my_member_open_layout, "field 'openLayout'", LinearLayout.class);
    // memberOpen is both a field and a click source, so one lookup serves both and castView checks
    // its type.
    view = Utils.findRequiredView(source, R.id.my_member_open, "field 'memberOpen' and method 'onViewClicked'");
    target.memberOpen = Utils.castView(view, R.id.my_member_open, "field 'memberOpen'", TextView.class);
    memberOpenClickView = view;
    // The listener captures target and passes the clicked view, whose id onViewClicked switches
    // on; back-to-back taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.my_member_info_layout, "field 'infoLayout'", LinearLayout.class);
    target.memberUser = Utils.findRequiredViewAsType(source, R.id.my_member_user, "field 'memberUser'", TextView.class);
    target.memberLastTime = Utils.findRequiredViewAsType(source, R.id.my_member_last_time, "field 'memberLastTime'", TextView.class);
    target.memberExpired = Utils.findRequiredViewAsType(source, R.id.my_member_expired, "field 'memberExpired'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_member_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.my_member_listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_member_renew, "field 'renewMember' and method 'onViewClicked'");
    target.renewMember = Utils.castView(view, R.id.my_member_renew, "field 'renewMember'", TextView.class);
    renewMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.memberFunctionState = Utils.findRequiredViewAsType(source, R.id.my_member_function_state, "field 'memberFunctionState'", TextView.class);
    target.memberFunctionDepict = Utils.findRequiredViewAsType(source, R.id.my_member_function_depict, "field 'memberFunctionDepict'", TextView.class);
    // The back view only needs a click handler, so it is stored here but not on the activity.
    view = Utils.findRequiredView(source, R.id.my_member_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMemberActivity target = this.target;
    // Throws on a repeated call; target is cleared before the fields, so the binding is already
    // marked as cleared while they are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openLayout = null;
    target.memberOpen = null;
    target.infoLayout = null;
    target.memberUser = null;
    target.memberLastTime = null;
    target.memberExpired = null;
    target.refreshLayout = null;
    target.listview = null;
    target.renewMember = null;
    target.memberFunctionState = null;
    target.memberFunctionDepict = null;

    // Detaching the listeners removes the references these views hold to the activity through the
    // anonymous listeners.
    memberOpenClickView.setOnClickListener(null);
    memberOpenClickView = null;
    renewMemberClickView.setOnClickListener(null);
    renewMemberClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
