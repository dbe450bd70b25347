/*
 * Binds SubordinatePromoterActivity's count label, list and refresh layout, and routes the back
 * view's clicks to onViewClicked(). unbind clears these fields and detaches the listener; it may
 * be called only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class SubordinatePromoterActivity_ViewBinding implements Unbinder {
  private SubordinatePromoterActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener, since the activity has no field
   * for that view.
   */
  private View view2131298029;

  @UiThread
  public SubordinatePromoterActivity_ViewBinding(SubordinatePromoterActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubordinatePromoterActivity_ViewBinding(final SubordinatePromoterActivity target,
      View source) {
    this.target = target;

    View view;
    target.lowerPromotionMemberNum = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_num, "field 'lowerPromotionMemberNum'", TextView.class);
    target.lowerPromotionMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_recyclerView, "field 'lowerPromotionMemberRecyclerView'", RecyclerView.class);
    target.lowerPromotionMemberRefresh = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_refresh, "field 'lowerPromotionMemberRefresh'", BGARefreshLayout.class);
    // Throws if the back view is missing; the quoted text names the method that depends on it.
    view = Utils.findRequiredView(source, R.id.lower_promotion_member_back, "method 'onViewClicked'");
    view2131298029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubordinatePromoterActivity target = this.target;
    // A repeated unbind fails here rather than calling setOnClickListener on a field that is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lowerPromotionMemberNum = null;
    target.lowerPromotionMemberRecyclerView = null;
    target.lowerPromotionMemberRefresh = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    view2131298029.setOnClickListener(null);
    view2131298029 = null;
  }
}
