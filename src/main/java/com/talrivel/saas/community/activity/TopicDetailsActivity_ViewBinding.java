/*
 * Binds the topic-details screen's widgets into the activity and routes seven click sources to the
 * activity's single onViewClicked. Three views are only assigned to fields. The collect and like
 * views are both assigned and clickable, and back, report, both comment buttons and share only get
 * a click listener. Each clickable view is kept in a field of the binding, which unbind later uses
 * to remove its listener. unbind nulls the stored activity first, then the activity fields, then
 * detaches and drops each kept view. A second unbind therefore throws.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the activity does
   * not hold the back, report, comment or share views.
   */
  private View collectView;

  private View likeView;

  private View backView;

  private View reportView;

  private View comment1View;

  private View comment2View;

  private View shareView;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Searches the whole window, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, and copied into the matching field before the next lookup
    // replaces it.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.topic_detail_listview, "field 'listview'", RecyclerView.class);
    target.detailEmpty = Utils.findRequiredViewAsType(source, R.id.topic_detail_empty, "field 'detailEmpty'", TextView.class);
    // The message names both the field and the method, so a missing id says which binding needed
    // it.
    view = Utils.findRequiredView(source, R.id.topic_detail_collect, "field 'topicCollect' and method 'onViewClicked'");
    // The same view is cast into the activity field and also given the click listener below.
    target.topicCollect = Utils.castView(view, R.id.topic_detail_collect, "field 'topicCollect'", ImageView.class);
    collectView = view;
    // Rapid repeated taps are debounced before reaching onViewClicked, and the clicked view is
    // passed along so one handler serves every button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_detail_like, "field 'topicLike' and method 'onViewClicked'");
    target.topicLike = Utils.castView(view, R.id.topic_detail_like, "field 'topicLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Looked up only to receive clicks, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.topic_detail_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_detail_report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_detail_comment1, "method 'onViewClicked'");
    comment1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_detail_comment2, "method 'onViewClicked'");
    comment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_detail_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.detailEmpty = null;
    target.topicCollect = null;
    target.topicLike = null;

    // Each listener is removed before its view is dropped, so the views no longer reach the
    // activity through the listener.
    collectView.setOnClickListener(null);
    collectView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    backView.setOnClickListener(null);
    backView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    comment1View.setOnClickListener(null);
    comment1View = null;
    comment2View.setOnClickListener(null);
    comment2View = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
