/*
 * Binds QaGainsActivity's annotated fields to views in its layout and routes taps on the back,
 * withdraw, account and info views to onViewClicked. The constructor looks up each view in the
 * given source. If a required view is absent or of the wrong type, ButterKnife fails with an
 * IllegalStateException. The clickable views are kept so unbind can detach their listeners; unbind
 * clears everything and may run only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class QaGainsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag that the bindings are already cleared.
   */
  private QaGainsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131297194;

  private View view2131296504;

  private View view2131298168;

  private View view2131297191;

  @UiThread
  public QaGainsActivity_ViewBinding(QaGainsActivity target) {
    // Uses the activity window's decor view as the lookup root, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaGainsActivity_ViewBinding(final QaGainsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.gains_title_back, "field 'gainsTitleBack' and method 'onViewClicked'");
    target.gainsTitleBack = Utils.castView(view, R.id.gains_title_back, "field 'gainsTitleBack'", ImageView.class);
    view2131297194 = view;
    // The debouncing listener ignores further clicks until the re-enable step it posts to the main
    // thread has run. A fast double tap therefore produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gainsListRefresh = Utils.findRequiredViewAsType(source, R.id.gains_list_refresh, "field 'gainsListRefresh'", BGARefreshLayout.class);
    target.gainsList = Utils.findRequiredViewAsType(source, R.id.gains_list, "field 'gainsList'", RecyclerView.class);
    target.allGains = Utils.findRequiredViewAsType(source, R.id.all_gains, "field 'allGains'", TextView.class);
    target.readyCash = Utils.findRequiredViewAsType(source, R.id.ready_cash, "field 'readyCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_to_account, "field 'cashToAccount' and method 'onViewClicked'");
    target.cashToAccount = Utils.castView(view, R.id.cash_to_account, "field 'cashToAccount'", TextView.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_account and gains_info get listeners but no field, because the activity declares no field
    // for them.
    view = Utils.findRequiredView(source, R.id.my_account, "method 'onViewClicked'");
    view2131298168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gains_info, "method 'onViewClicked'");
    view2131297191 = view;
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
    QaGainsActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gainsTitleBack = null;
    target.gainsListRefresh = null;
    target.gainsList = null;
    target.allGains = null;
    target.readyCash = null;
    target.cashToAccount = null;

    // Removing the listeners means these views no longer hold a reference to the activity through
    // their click callbacks.
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131298168.setOnClickListener(null);
    view2131298168 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
  }
}
