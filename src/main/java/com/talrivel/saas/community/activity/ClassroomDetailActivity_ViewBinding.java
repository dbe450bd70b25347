/*
 * Binds the classroom detail screen's views to fields of a ClassroomDetailActivity, and routes six
 * clickable views to its single onViewClicked handler. The constructor looks up each required view
 * under a root view and assigns it to the matching target field. A view that also takes clicks
 * gets a DebouncingOnClickListener that passes the clicked View on, so the activity must tell the
 * clicks apart by view. The six view fields keep those clickable views, so that unbind can detach
 * their listeners and clear every field it set. unbind works once only.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class ClassroomDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ClassroomDetailActivity target;

  /**
   * Holds the classroom_back view so that unbind can remove its click listener; the five fields
   * below do the same for share, add, add_topic, open_more_click and topic_filter_click.
   */
  private View view2131296588;

  private View view2131296605;

  private View view2131296581;

  private View view2131296584;

  private View view2131296601;

  private View view2131296611;

  @UiThread
  public ClassroomDetailActivity_ViewBinding(ClassroomDetailActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's window can be
    // found. The content must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassroomDetailActivity_ViewBinding(final ClassroomDetailActivity target, View source) {
    // Each quoted description goes into ButterKnife's error message when a required id is missing
    // under source or has the wrong type. Every id used here must exist in the layout.
    this.target = target;

    // Reused for each view that needs both a typed field and a listener, because the listener is
    // set on the plain View returned by findRequiredView.
    View view;
    target.appbar = Utils.findRequiredViewAsType(source, R.id.classroom_appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.classroom_toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.classroom_title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classroom_back, "field 'titleBack' and method 'onViewClicked'");
    // castView only checks and casts the view already found; it does not search a second time.
    target.titleBack = Utils.castView(view, R.id.classroom_back, "field 'titleBack'", ImageView.class);
    view2131296588 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same method, which branches on the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classroom_share, "field 'titleShare' and method 'onViewClicked'");
    target.titleShare = Utils.castView(view, R.id.classroom_share, "field 'titleShare'", ImageView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleAvatar = Utils.findRequiredViewAsType(source, R.id.classroom_title_avatar, "field 'titleAvatar'", SimpleDraweeView.class);
    target.blurAvatar = Utils.findRequiredViewAsType(source, R.id.classroom_blur_avatar, "field 'blurAvatar'", ImageView.class);
    target.blurMask = Utils.findRequiredView(source, R.id.classroom_blur_mask, "field 'blurMask'");
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.classroom_avatar_layout, "field 'avatarLayout'", LinearLayout.class);
    target.classroomAvatar = Utils.findRequiredViewAsType(source, R.id.classroom_avatar, "field 'classroomAvatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.classroom_add, "field 'classroomAdd' and method 'onViewClicked'");
    target.classroomAdd = Utils.castView(view, R.id.classroom_add, "field 'classroomAdd'", LinearLayout.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addStatusIcon = Utils.findRequiredViewAsType(source, R.id.classroom_add_status_icon, "field 'addStatusIcon'", ImageView.class);
    target.addStatus = Utils.findRequiredViewAsType(source, R.id.classroom_add_status, "field 'addStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classroom_add_topic, "field 'addTopic' and method 'onViewClicked'");
    target.addTopic = Utils.castView(view, R.id.classroom_add_topic, "field 'addTopic'", TextView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classroomNameTv = Utils.findRequiredViewAsType(source, R.id.classroom_name, "field 'classroomNameTv'", TextView.class);
    target.classroomCount = Utils.findRequiredViewAsType(source, R.id.classroom_count, "field 'classroomCount'", TextView.class);
    target.openMore = Utils.findRequiredViewAsType(source, R.id.classroom_open_more, "field 'openMore'", TextView.class);
    target.moreImageview = Utils.findRequiredViewAsType(source, R.id.classroom_open_more_imageview, "field 'moreImageview'", ImageView.class);
    target.detailInfo = Utils.findRequiredViewAsType(source, R.id.classroom_detail_info, "field 'detailInfo'", TextView.class);
    target.linkCourse = Utils.findRequiredViewAsType(source, R.id.classroom_link_course, "field 'linkCourse'", TextView.class);
    target.courseListview = Utils.findRequiredViewAsType(source, R.id.classroom_course_listview, "field 'courseListview'", RecyclerView.class);
    target.topicFilter = Utils.findRequiredViewAsType(source, R.id.classroom_topic_filter, "field 'topicFilter'", TextView.class);
    target.filterImageview = Utils.findRequiredViewAsType(source, R.id.classroom_topic_filter_imageview, "field 'filterImageview'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.classroom_detail_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.classroom_detail_listview, "field 'listview'", RecyclerView.class);
    target.topicEmpty = Utils.findRequiredViewAsType(source, R.id.classroom_detail_topic_empty, "field 'topicEmpty'", TextView.class);
    // This view and the one below get a listener but no target field, so the view field is the
    // only reference kept to each.
    view = Utils.findRequiredView(source, R.id.classroom_open_more_click, "method 'onViewClicked'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classroom_topic_filter_click, "method 'onViewClicked'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 26 view fields on the target so the activity no longer holds views, then detaches
   * the six listeners. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because this.target is cleared before the fields are nulled through it.
    ClassroomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means any later call fails at the check above, rather than nulling
    // fields twice.
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.titleText = null;
    target.titleBack = null;
    target.titleShare = null;
    target.titleAvatar = null;
    target.blurAvatar = null;
    target.blurMask = null;
    target.avatarLayout = null;
    target.classroomAvatar = null;
    target.classroomAdd = null;
    target.addStatusIcon = null;
    target.addStatus = null;
    target.addTopic = null;
    target.classroomNameTv = null;
    target.classroomCount = null;
    target.openMore = null;
    target.moreImageview = null;
    target.detailInfo = null;
    target.linkCourse = null;
    target.courseListview = null;
    target.topicFilter = null;
    target.filterImageview = null;
    target.refreshLayout = null;
    target.listview = null;
    target.topicEmpty = null;

    // Removing each listener lets go of the anonymous listener objects, which hold the target
    // activity; then the view reference is dropped.
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
