/*
 * Connects CommentDialog's bound fields and click handler to the views of a given layout, and
 * detaches them again. The constructor looks up the count view and the two lists. It also attaches
 * debounced listeners on the close and comment buttons, both routing to onViewClicked. unbind
 * nulls those fields and listeners and can run only once.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  private View closeView;

  private View openView;

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    // Each lookup uses the quoted field name when reporting a missing or mistyped view.
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.courseCommentDialogCount, "field 'commentCount'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.courseCommentDialogListView, "field 'listview'", RecyclerView.class);
    target.packageListview = Utils.findRequiredViewAsType(source, R.id.courseCommentDialogPackageListview, "field 'packageListview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.courseCommentDialogClose, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_comment_open, "method 'onViewClicked'");
    openView = view;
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
    CommentDialog target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentCount = null;
    target.listview = null;
    target.packageListview = null;

    closeView.setOnClickListener(null);
    closeView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
