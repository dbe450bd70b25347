/*
 * Connects a DownloadProgressDialog to its inflated view. The constructor looks up the progress
 * bar and cancel views by id and stores them in the dialog's fields. unbind clears those fields
 * again.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadProgressDialog_ViewBinding implements Unbinder {
  private DownloadProgressDialog target;

  @UiThread
  public DownloadProgressDialog_ViewBinding(DownloadProgressDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so construction fails rather than leaving a null field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.download_progressbar, "field 'progressBar'", ProgressBar.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.download_cancel, "field 'cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadProgressDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.cancel = null;
  }
}
