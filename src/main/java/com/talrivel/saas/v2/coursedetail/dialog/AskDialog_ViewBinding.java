/*
 * Connects AskDialog's three view fields and its close, ask and tips buttons to the layout through
 * Butter Knife, throwing if a required id is missing. Each button gets a debouncing listener that
 * forwards the clicked view to onViewClicked, which tells them apart by id. unbind nulls the
 * fields, detaches the listeners and may only run once.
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

public class AskDialog_ViewBinding implements Unbinder {
  private AskDialog target;

  /**
   * Each clicked view is kept so unbind can detach its listener.
   */
  private View view2131296784;

  private View view2131296787;

  private View view2131296790;

  @UiThread
  public AskDialog_ViewBinding(AskDialog target, View source) {
    this.target = target;

    View view;
    // The lookup also checks the view's type, and the quoted text names the field in the error
    // when the id is absent.
    target.askCount = Utils.findRequiredViewAsType(source, R.id.dialog_ask_count, "field 'askCount'", TextView.class);
    target.packageListview = Utils.findRequiredViewAsType(source, R.id.dialog_ask_package_listview, "field 'packageListview'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.dialog_ask_listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_ask_close, "method 'onViewClicked'");
    view2131296784 = view;
    // The debouncing listener drops a second click that arrives before the first one has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ask_open, "method 'onViewClicked'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ask_tips, "method 'onViewClicked'");
    view2131296790 = view;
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
    AskDialog target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.askCount = null;
    target.packageListview = null;
    target.listview = null;

    // Listeners are removed so the views no longer hold a reference back to the dialog.
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
  }
}
