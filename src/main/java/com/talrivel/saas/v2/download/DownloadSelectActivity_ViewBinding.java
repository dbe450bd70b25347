/*
 * Binds the download selection activity's list view and its two counter texts, and wires the back
 * and go-to-downloading buttons to the activity's onViewClicked. The one-argument constructor uses
 * the window's decor view as the search root, so the activity's content must already be set.
 * unbind clears the three fields, detaches both listeners, and fails if it is called twice.
 */
package com.talrivel.saas.v2.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadSelectActivity_ViewBinding implements Unbinder {
  private DownloadSelectActivity target;

  /**
   * The two button views are not activity fields; they are kept here only so unbind can detach
   * their listeners.
   */
  private View view2131296852;

  private View view2131296853;

  @UiThread
  public DownloadSelectActivity_ViewBinding(DownloadSelectActivity target) {
    // Searches the whole window, so a view with a matching id anywhere in the activity is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadSelectActivity_ViewBinding(final DownloadSelectActivity target, View source) {
    this.target = target;

    View view;
    target.selectListView = Utils.findRequiredViewAsType(source, R.id.download_select_listview, "field 'selectListView'", RecyclerView.class);
    target.cachingCount = Utils.findRequiredViewAsType(source, R.id.download_select_caching_num, "field 'cachingCount'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.download_select_usable_space, "field 'usableSpace'", TextView.class);
    // Only the listener is bound here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.download_select_title_back, "method 'onViewClicked'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_select_to_downloading, "method 'onViewClicked'");
    view2131296853 = view;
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
    DownloadSelectActivity target = this.target;
    // Throws on a repeated unbind; the activity's fields are then left as the first unbind set
    // them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectListView = null;
    target.cachingCount = null;
    target.usableSpace = null;

    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
  }
}
