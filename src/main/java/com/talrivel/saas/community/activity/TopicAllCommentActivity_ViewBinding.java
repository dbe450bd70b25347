/*
 * Binds the all-comments screen's refresh layout, reply list and back button into the activity's
 * fields, and clears them again. The one-argument constructor searches the window's decor view.
 * unbind nulls the stored activity before the fields, so a second call throws.
 */
package com.talrivel.saas.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TopicAllCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private TopicAllCommentActivity target;

  @UiThread
  public TopicAllCommentActivity_ViewBinding(TopicAllCommentActivity target) {
    // Uses the whole window as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicAllCommentActivity_ViewBinding(TopicAllCommentActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails at once, with the field name in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_all_comment_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.topic_all_comment_listview, "field 'listview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.topic_all_comment_back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAllCommentActivity target = this.target;
    // Throws on a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.back = null;
  }
}
