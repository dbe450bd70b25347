/*
 * Binds TipsDialog's title and content TextViews by id using ButterKnife, and clears both in
 * unbind, which throws if it is called a second time.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  @UiThread
  public TipsDialog_ViewBinding(TipsDialog target, View source) {
    this.target = target;

    // Both ids must exist in the layout as TextViews, otherwise the lookup throws during binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_tips_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.dialog_tips_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
  }
}
