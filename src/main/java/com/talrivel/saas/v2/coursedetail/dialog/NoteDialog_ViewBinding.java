/*
 * Connects a NoteDialog to its layout by finding the count label, input, commit button and both
 * lists by id and storing them in the dialog's fields. Clicks on commit, close and tips all go to
 * the dialog's onViewClicked. The constructor must run before the dialog uses those fields, and
 * unbind reverses everything and may run only once.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class NoteDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NoteDialog target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View commitView;

  private View closeView;

  private View tipsView;

  @UiThread
  public NoteDialog_ViewBinding(NoteDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted text names the
    // field in the error.
    target.noteCount = Utils.findRequiredViewAsType(source, R.id.dialog_marks_count, "field 'noteCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_marks_commit, "field 'marksCommit' and method 'onViewClicked'");
    target.marksCommit = Utils.castView(view, R.id.dialog_marks_commit, "field 'marksCommit'", TextView.class);
    commitView = view;
    // The debouncing listener drops repeat taps that arrive right after one is handled, so a
    // double tap does not send the note twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.marksInput = Utils.findRequiredViewAsType(source, R.id.dialog_marks_input, "field 'marksInput'", EditText.class);
    target.packageListview = Utils.findRequiredViewAsType(source, R.id.dialog_marks_package_listview, "field 'packageListview'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.dialog_marks_listview, "field 'listview'", RecyclerView.class);
    // Close and tips have no field in the dialog; only their click listeners are wired.
    view = Utils.findRequiredView(source, R.id.dialog_marks_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_marks_tips, "method 'onViewClicked'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteCount = null;
    target.marksCommit = null;
    target.marksInput = null;
    target.packageListview = null;
    target.listview = null;

    // Removing the listeners stops these views from keeping a reference back to the released
    // dialog.
    commitView.setOnClickListener(null);
    commitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
