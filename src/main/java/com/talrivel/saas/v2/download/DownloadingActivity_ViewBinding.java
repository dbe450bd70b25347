/*
 * Looks up the activity's four bound view fields by id in a view tree and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.talrivel.saas.v2.download;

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

public class DownloadingActivity_ViewBinding implements Unbinder {
  private DownloadingActivity target;

  @UiThread
  public DownloadingActivity_ViewBinding(DownloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadingActivity_ViewBinding(DownloadingActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.listview =
        Utils.findRequiredViewAsType(view, R.id.downloading_listview, "field 'listview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(view, R.id.downloading_back, "field 'back'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(view, R.id.downloading_edit, "field 'edit'", TextView.class);
    target.delete =
        Utils.findRequiredViewAsType(view, R.id.downloading_del, "field 'delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingActivity target = this.target;
    // unbind works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.back = null;
    target.edit = null;
    target.delete = null;
  }
}
