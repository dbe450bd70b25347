/*
 * Binds a live-course description fragment to its layout by finding each view the fragment uses
 * inside a given root view and storing it in the matching field of that fragment. The constructor
 * fills the fields and wires the single click handler, and unbind later undoes both. Each lookup
 * is "required": the quoted field description is what ButterKnife reports if the view is missing
 * or has another type. The fragment's fields are usable only between the constructor and unbind,
 * and unbind may run once.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LiveDetailNewDescV2Frg_ViewBinding implements Unbinder {
  /**
   * Reference to the bound fragment; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private LiveDetailNewDescV2Frg target;

  /**
   * Keeps the openMember view separately so unbind can still detach its listener after the
   * fragment's own field has been set to null.
   */
  private View view2131298247;

  @UiThread
  public LiveDetailNewDescV2Frg_ViewBinding(final LiveDetailNewDescV2Frg target, View source) {
    this.target = target;

    View view;
    target.liveDetailTeacherListView = Utils.findRequiredViewAsType(source, R.id.live_detail_teacher_list_view, "field 'liveDetailTeacherListView'", RecyclerView.class);
    target.liveDetailName = Utils.findRequiredViewAsType(source, R.id.live_detail_name, "field 'liveDetailName'", TextView.class);
    target.liveValidType1 = Utils.findRequiredViewAsType(source, R.id.liveValidType1, "field 'liveValidType1'", TextView.class);
    target.liveValidType2 = Utils.findRequiredViewAsType(source, R.id.liveValidType2, "field 'liveValidType2'", TextView.class);
    target.liveNewPrice = Utils.findRequiredViewAsType(source, R.id.liveNewPrice, "field 'liveNewPrice'", TextView.class);
    target.liveOldPrice = Utils.findRequiredViewAsType(source, R.id.liveOldPrice, "field 'liveOldPrice'", TextView.class);
    target.liveStudents = Utils.findRequiredViewAsType(source, R.id.liveStudents, "field 'liveStudents'", TextView.class);
    target.memberProduct = Utils.findRequiredViewAsType(source, R.id.memberProduct, "field 'memberProduct'", TextView.class);
    // The view is looked up and cast in two steps because it is used both as a field and as the
    // click source; the description names both uses.
    view = Utils.findRequiredView(source, R.id.openMember, "field 'openMember' and method 'onViewClicked'");
    target.openMember = Utils.castView(view, R.id.openMember, "field 'openMember'", TextView.class);
    view2131298247 = view;
    // Clicks on openMember are forwarded to the fragment's onViewClicked, and the debouncing
    // listener drops rapid repeated clicks instead of delivering each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.joinMemberLayout = Utils.findRequiredViewAsType(source, R.id.joinMemberLayout, "field 'joinMemberLayout'", LinearLayout.class);
    target.liveActivityTv = Utils.findRequiredViewAsType(source, R.id.liveActivityTv, "field 'liveActivityTv'", TextView.class);
    target.liveActivityOpen = Utils.findRequiredViewAsType(source, R.id.liveActivityOpen, "field 'liveActivityOpen'", ImageView.class);
    target.liveActivityLayout = Utils.findRequiredViewAsType(source, R.id.liveActivityLayout, "field 'liveActivityLayout'", LinearLayout.class);
    // The separator lines are stored as plain View, so no cast is applied.
    target.activityLine = Utils.findRequiredView(source, R.id.activityLine, "field 'activityLine'");
    target.liveServiceTv = Utils.findRequiredViewAsType(source, R.id.liveServiceTv, "field 'liveServiceTv'", TextView.class);
    target.liveServiceLayout = Utils.findRequiredViewAsType(source, R.id.liveServiceLayout, "field 'liveServiceLayout'", LinearLayout.class);
    target.serviceLine = Utils.findRequiredView(source, R.id.serviceLine, "field 'serviceLine'");
    target.liveCouponTv = Utils.findRequiredViewAsType(source, R.id.liveCouponTv, "field 'liveCouponTv'", TextView.class);
    target.liveCouponOpen = Utils.findRequiredViewAsType(source, R.id.liveCouponOpen, "field 'liveCouponOpen'", ImageView.class);
    target.liveCouponLayout = Utils.findRequiredViewAsType(source, R.id.liveCouponLayout, "field 'liveCouponLayout'", LinearLayout.class);
    target.detailContentRoot = Utils.findRequiredViewAsType(source, R.id.detailContentRoot, "field 'detailContentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailNewDescV2Frg target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the fragment before its fields are cleared, so an exception during
    // clearing still leaves the binding marked as unbound.
    this.target = null;

    target.liveDetailTeacherListView = null;
    target.liveDetailName = null;
    target.liveValidType1 = null;
    target.liveValidType2 = null;
    target.liveNewPrice = null;
    target.liveOldPrice = null;
    target.liveStudents = null;
    target.memberProduct = null;
    target.openMember = null;
    target.joinMemberLayout = null;
    target.liveActivityTv = null;
    target.liveActivityOpen = null;
    target.liveActivityLayout = null;
    target.activityLine = null;
    target.liveServiceTv = null;
    target.liveServiceLayout = null;
    target.serviceLine = null;
    target.liveCouponTv = null;
    target.liveCouponOpen = null;
    target.liveCouponLayout = null;
    target.detailContentRoot = null;

    // Removing the listener frees the anonymous listener's reference to the fragment, so the view
    // no longer holds the fragment.
    view2131298247.setOnClickListener(null);
    view2131298247 = null;
  }
}
