/*
 * Wires the cancel and open views found in the source view so that a debounced click on either one
 * calls the target dialog's onViewClicked with the clicked view. The constructor has to run before
 * unbind. unbind removes both listeners and drops every reference, and it may run only once,
 * because a second call finds target null and throws.
 */
package com.talrivel.saas.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class FileShareDialog_ViewBinding implements Unbinder {
  private FileShareDialog target;

  private View view2131297097;

  private View view2131297098;

  @UiThread
  public FileShareDialog_ViewBinding(final FileShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.file_share_cancel, "method 'onViewClicked'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_share_open, "method 'onViewClicked'");
    view2131297098 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
  }
}
