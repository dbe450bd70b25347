/*
 * Binds InformationDetailActivity's five display fields to views under a root view. Clicks on the
 * back, bottom share and top share views go to the activity's onViewClicked, which tells them
 * apart by view id. Each clickable view is kept in its own field so unbind can remove its
 * listener. The one-argument constructor uses the window's decor view as the root. unbind nulls
 * the target and every bound field and clears all three listeners; a second call throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class InformationDetailActivity_ViewBinding implements Unbinder {
  private InformationDetailActivity target;

  private View view2131297363;

  private View view2131297364;

  private View view2131297371;

  @UiThread
  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetailActivity_ViewBinding(final InformationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // contain all five ids with these types.
    target.initLayout = Utils.findRequiredViewAsType(source, R.id.info_detail_init_layout, "field 'initLayout'", LinearLayout.class);
    target.informationTitleTv = Utils.findRequiredViewAsType(source, R.id.info_detail_title, "field 'informationTitleTv'", TextView.class);
    target.informationCountTv = Utils.findRequiredViewAsType(source, R.id.info_detail_count, "field 'informationCountTv'", TextView.class);
    target.informationContentTv = Utils.findRequiredViewAsType(source, R.id.info_detail_content, "field 'informationContentTv'", TextView.class);
    target.recommendListview = Utils.findRequiredViewAsType(source, R.id.info_detail_recommend_listview, "field 'recommendListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.info_detail_back, "method 'onViewClicked'");
    view2131297363 = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch can match its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_detail_bottom_share, "method 'onViewClicked'");
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_detail_top_share, "method 'onViewClicked'");
    view2131297371 = view;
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
    InformationDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initLayout = null;
    target.informationTitleTv = null;
    target.informationCountTv = null;
    target.informationContentTv = null;
    target.recommendListview = null;

    // Clearing each listener drops the anonymous listener, which holds a reference to the
    // activity.
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
  }
}
