/*
 * Connects QuestionDetailActivity's view fields to its layout and sends taps on the comment, like
 * and back views to its onViewClicked. Every lookup happens once, in the constructor, against the
 * supplied root view. A missing or mistyped required view stops binding with an exception that
 * names the field. unbind nulls the fields, removes the three click listeners and refuses to run a
 * second time.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null marks the bindings as cleared.
   */
  private QuestionDetailActivity target;

  /**
   * These three view fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View view2131298439;

  private View view2131298446;

  private View view2131298437;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Uses the window's decor view as the default lookup root, which requires the layout to be
    // inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views that need no click handling are fetched and cast in a single step.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.question_detail_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.question_detail_listview, "field 'listView'", RecyclerView.class);
    target.questionDetailLikeImg = Utils.findRequiredViewAsType(source, R.id.question_detail_like_img, "field 'questionDetailLikeImg'", ImageView.class);
    target.questionDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.question_detail_commentNum, "field 'questionDetailCommentNum'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, stored
    // for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.question_detail_comment, "field 'questionDetailComment' and method 'onViewClicked'");
    target.questionDetailComment = Utils.castView(view, R.id.question_detail_comment, "field 'questionDetailComment'", LinearLayout.class);
    view2131298439 = view;
    // Debounced, so repeated taps arriving before the main thread re-enables clicks reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionDetailIslike = Utils.findRequiredViewAsType(source, R.id.question_detail_islike, "field 'questionDetailIslike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_detail_like, "field 'questionDetailLike' and method 'onViewClicked'");
    target.questionDetailLike = Utils.castView(view, R.id.question_detail_like, "field 'questionDetailLike'", LinearLayout.class);
    view2131298446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionDetailBotoomBtn = Utils.findRequiredViewAsType(source, R.id.question_detail_botoom_btn, "field 'questionDetailBotoomBtn'", LinearLayout.class);
    // The back view gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.question_detail_back, "method 'onViewClicked'");
    view2131298437 = view;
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
    QuestionDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.questionDetailLikeImg = null;
    target.questionDetailCommentNum = null;
    target.questionDetailComment = null;
    target.questionDetailIslike = null;
    target.questionDetailLike = null;
    target.questionDetailBotoomBtn = null;

    // Dropping the listeners breaks the link from these views back to the activity.
    view2131298439.setOnClickListener(null);
    view2131298439 = null;
    view2131298446.setOnClickListener(null);
    view2131298446 = null;
    view2131298437.setOnClickListener(null);
    view2131298437 = null;
  }
}
