/*
 * Binds PromotionCenterActivity's annotated view fields and sends clicks on five views to its
 * onViewClicked(View). The constructor finds each view by id under source, casts it to the field's
 * type, and installs debouncing click listeners. It keeps each clicked view so that unbind can
 * detach the listener later. unbind clears every field and listener, and it can succeed only once.
 */
package com.talrivel.saas.activity;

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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class PromotionCenterActivity_ViewBinding implements Unbinder {
  private PromotionCenterActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners.
   */
  private View view7f0801c4;

  private View view7f08017b;

  private View view7f080199;

  private View view7f080155;

  private View view7f080158;

  @UiThread
  public PromotionCenterActivity_ViewBinding(PromotionCenterActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionCenterActivity_ViewBinding(final PromotionCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalIncome'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    target.clientNum = Utils.findRequiredViewAsType(source, R.id.client_num, "field 'clientNum'", TextView.class);
    target.popularizeOrder = Utils.findRequiredViewAsType(source, R.id.popularize_order, "field 'popularizeOrder'", TextView.class);
    target.popularizeUser = Utils.findRequiredViewAsType(source, R.id.popularize_user, "field 'popularizeUser'", TextView.class);
    target.popularizeRecyclerView = Utils.findRequiredViewAsType(source, R.id.popularize_recyclerView, "field 'popularizeRecyclerView'", RecyclerView.class);
    target.popularizeRefresh = Utils.findRequiredViewAsType(source, R.id.popularize_refresh, "field 'popularizeRefresh'", BGARefreshLayout.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.invite_friends_btn, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = Utils.castView(view, R.id.invite_friends_btn, "field 'inviteBtn'", LinearLayout.class);
    view7f0801c4 = view;
    // Passes the clicked view through so onViewClicked can switch on its id. The debouncing
    // listener drops clicks that arrive right after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_tv, "field 'rule_tv' and method 'onViewClicked'");
    target.rule_tv = Utils.castView(view, R.id.rule_tv, "field 'rule_tv'", TextView.class);
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only get click handlers and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.popularize_back, "method 'onViewClicked'");
    view7f080158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_income_btn, "method 'onViewClicked'");
    view7f08017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popularize_user_btn, "method 'onViewClicked'");
    view7f080155 = view;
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
    // Clears target first, so any second call finds it null and throws.
    PromotionCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalIncome = null;
    target.redPoint = null;
    target.clientNum = null;
    target.popularizeOrder = null;
    target.popularizeUser = null;
    target.popularizeRecyclerView = null;
    target.popularizeRefresh = null;
    target.inviteBtn = null;
    target.rule_tv = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
    view7f080158.setOnClickListener(null);
    view7f080158 = null;
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
  }
}
