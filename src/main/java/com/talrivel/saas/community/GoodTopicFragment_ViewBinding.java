/*
 * Binds GoodTopicFragment's filter menu field to a view found in an inflated layout, and clears
 * the field and the fragment reference on unbind.
 */
package com.talrivel.saas.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

public class GoodTopicFragment_ViewBinding implements Unbinder {
  private GoodTopicFragment target;

  @UiThread
  public GoodTopicFragment_ViewBinding(GoodTopicFragment target, View source) {
    this.target = target;

    target.filterDropMenu = Utils.findRequiredViewAsType(source, R.id.good_topic_list_menu, "field 'filterDropMenu'", CommunityFilterDropMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodTopicFragment target = this.target;
    // A second unbind call throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterDropMenu = null;
  }
}
