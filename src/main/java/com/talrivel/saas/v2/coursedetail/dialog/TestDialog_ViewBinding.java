/*
 * Connects TestDialog to its inflated view using ButterKnife. The constructor finds the four
 * widgets by id, stores them in the dialog's fields, and routes the close and tips buttons to
 * onViewClicked. unbind may be called once; it clears the fields and removes the two click
 * listeners.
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

public class TestDialog_ViewBinding implements Unbinder {
  private TestDialog target;

  /**
   * The two button views are kept only so unbind can remove their click listeners.
   */
  private View dialogTestCloseView;

  private View dialogTestTipsView;

  /**
   * The findRequired lookups throw if an id is missing from the layout or, for the typed lookups,
   * has the wrong view type, so the layout must contain all six ids.
   */
  @UiThread
  public TestDialog_ViewBinding(final TestDialog target, View source) {
    this.target = target;

    View view;
    target.testDetail = Utils.findRequiredViewAsType(source, R.id.dialog_test_detail, "field 'testDetail'", TextView.class);
    target.testCount = Utils.findRequiredViewAsType(source, R.id.dialog_test_count, "field 'testCount'", TextView.class);
    target.packageListview = Utils.findRequiredViewAsType(source, R.id.dialog_test_package_listview, "field 'packageListview'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.dialog_test_listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_test_close, "method 'onViewClicked'");
    dialogTestCloseView = view;
    // The debouncing listener ignores taps that arrive in quick succession, then passes the view
    // to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_test_tips, "method 'onViewClicked'");
    dialogTestTipsView = view;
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
    TestDialog target = this.target;
    // A second unbind throws. target is cleared first, so the bindings are marked released before
    // the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testDetail = null;
    target.testCount = null;
    target.packageListview = null;
    target.listview = null;

    dialogTestCloseView.setOnClickListener(null);
    dialogTestCloseView = null;
    dialogTestTipsView.setOnClickListener(null);
    dialogTestTipsView = null;
  }
}
