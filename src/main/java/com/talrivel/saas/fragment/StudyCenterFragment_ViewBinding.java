/*
 * Connects StudyCenterFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up every required view, stores it in the matching fragment field, and gives
 * each clickable view a listener that forwards to onViewClicked. Each clickable view is also kept
 * in its own field so that unbind can remove its listener later. unbind clears the fragment fields
 * and those listeners and may run only once per binding.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class StudyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses a null value to detect a second call.
   */
  private StudyCenterFragment target;

  /**
   * Each of the ten View fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131298887;

  private View view2131298872;

  private View view2131298871;

  private View view2131298882;

  private View view2131298885;

  private View view2131298879;

  private View view2131298888;

  private View view2131298875;

  private View view2131298890;

  private View view2131298877;

  @UiThread
  public StudyCenterFragment_ViewBinding(final StudyCenterFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout or the view has the wrong type,
    // naming the field in the message.
    target.detailListView = Utils.findRequiredViewAsType(source, R.id.study_center_detail_list_view, "field 'detailListView'", RecyclerView.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.study_center_course_list_view, "field 'courseListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.study_center_course_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.study_center_avatar, "field 'avatar'", SimpleDraweeView.class);
    View view;
    // The service icon is both a field and a click target, so it is looked up once, cast into the
    // field, kept for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.study_center_service, "field 'service' and method 'onViewClicked'");
    target.service = Utils.castView(view, R.id.study_center_service, "field 'service'", ImageView.class);
    view2131298887 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so rapid
    // double taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.study_center_live_tag, "field 'liveTag'", ImageView.class);
    target.liveListContent = Utils.findRequiredViewAsType(source, R.id.live_list_content, "field 'liveListContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.study_center_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.study_center_back, "field 'back'", ImageView.class);
    view2131298871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rankImage = Utils.findRequiredViewAsType(source, R.id.study_center_rank_image, "field 'rankImage'", ImageView.class);
    target.sortImage = Utils.findRequiredViewAsType(source, R.id.study_center_sort_image, "field 'sortImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.study_center_open_rank, "field 'openRank' and method 'onViewClicked'");
    target.openRank = Utils.castView(view, R.id.study_center_open_rank, "field 'openRank'", TextView.class);
    view2131298882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.study_center_rank, "field 'rankTv'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.study_center_user_name, "field 'userName'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.study_center_hour, "field 'hour'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.study_center_min, "field 'min'", TextView.class);
    target.sec = Utils.findRequiredViewAsType(source, R.id.study_center_sec, "field 'sec'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.study_center_appbar, "field 'appbar'", AppBarLayout.class);
    // Search, sort, data rule, trend, live, doc library and course are click targets only, so no
    // fragment field is assigned for them.
    view = Utils.findRequiredView(source, R.id.study_center_search, "method 'onViewClicked'");
    view2131298885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_sort, "method 'onViewClicked'");
    view2131298888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_data_rule, "method 'onViewClicked'");
    view2131298875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_trend, "method 'onViewClicked'");
    view2131298890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_live, "method 'onViewClicked'");
    view2131298879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_doc_library, "method 'onViewClicked'");
    view2131298877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_course, "method 'onViewClicked'");
    view2131298872 = view;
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
    // The target is copied to a local before the field is nulled, so the cleanup below can still
    // reach the fragment.
    StudyCenterFragment target = this.target;
    // A second unbind fails fast rather than silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields leaves the fragment holding no view references after unbind.
    target.detailListView = null;
    target.courseListView = null;
    target.refreshLayout = null;
    target.avatar = null;
    target.service = null;
    target.liveTag = null;
    target.liveListContent = null;
    target.back = null;
    target.rankImage = null;
    target.sortImage = null;
    target.openRank = null;
    target.rankTv = null;
    target.userName = null;
    target.hour = null;
    target.min = null;
    target.sec = null;
    target.appbar = null;

    // Removing the listeners breaks the view-to-fragment reference that each forwarding listener
    // holds.
    view2131298887.setOnClickListener(null);
    view2131298887 = null;
    view2131298871.setOnClickListener(null);
    view2131298871 = null;
    view2131298882.setOnClickListener(null);
    view2131298882 = null;
    view2131298885.setOnClickListener(null);
    view2131298885 = null;
    view2131298888.setOnClickListener(null);
    view2131298888 = null;
    view2131298875.setOnClickListener(null);
    view2131298875 = null;
    view2131298890.setOnClickListener(null);
    view2131298890 = null;
    view2131298879.setOnClickListener(null);
    view2131298879 = null;
    view2131298877.setOnClickListener(null);
    view2131298877 = null;
    view2131298872.setOnClickListener(null);
    view2131298872 = null;
  }
}
