/*
 * Binds five views of DownloadSelectActivity by id into its fields, with no click listeners.
 * unbind nulls those fields and can run once; a second call throws IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadSelectActivity_ViewBinding implements Unbinder {
  private DownloadSelectActivity target;

  @UiThread
  public DownloadSelectActivity_ViewBinding(DownloadSelectActivity target) {
    // Searches the window's whole hierarchy, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadSelectActivity_ViewBinding(DownloadSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.download_select_title_back, "field 'titleBack'", ImageView.class);
    target.cachingNum = Utils.findRequiredViewAsType(source, R.id.caching_num, "field 'cachingNum'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    target.downloadList = Utils.findRequiredViewAsType(source, R.id.download_select_list, "field 'downloadList'", RecyclerView.class);
    target.toDownloadingBtn = Utils.findRequiredViewAsType(source, R.id.to_downloading_btn, "field 'toDownloadingBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadSelectActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.cachingNum = null;
    target.usableSpace = null;
    target.downloadList = null;
    target.toDownloadingBtn = null;
  }
}
