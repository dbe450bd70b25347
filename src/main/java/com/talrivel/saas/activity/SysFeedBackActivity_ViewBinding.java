/*
 * Binds the feedback screen's two text fields and photo grid into a SysFeedBackActivity, and sends
 * clicks from two more views to its onViewClicked. The constructor finds each view under the given
 * root and keeps both click views in fields, because unbind needs them to detach the listeners.
 * unbind then clears the activity's fields and those listeners, and it may run only once per
 * binding.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saas.R;

public class SysFeedBackActivity_ViewBinding implements Unbinder {
  private SysFeedBackActivity target;

  private View view2131298924;
  private View view2131298925;

  @UiThread
  public SysFeedBackActivity_ViewBinding(SysFeedBackActivity target) {
    // With no root given, the window's decor view is the search root, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysFeedBackActivity_ViewBinding(final SysFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.sysFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.sys_feedback_edit, "field 'sysFeedbackEdit'", EditText.class);
    target.sysFeedbackUserNum = Utils.findRequiredViewAsType(source, R.id.sys_feedback_userNum, "field 'sysFeedbackUserNum'", EditText.class);
    target.feedbackImages = Utils.findRequiredViewAsType(source, R.id.sys_feedback_images, "field 'feedbackImages'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.sys_feed_back, "method 'onViewClicked'");
    view2131298924 = view;
    // Both listeners forward to the same handler, so it has to tell the two views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_feed_back_btn, "method 'onViewClicked'");
    view2131298925 = view;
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
    SysFeedBackActivity target = this.target;
    // A second unbind fails here instead of writing to fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysFeedbackEdit = null;
    target.sysFeedbackUserNum = null;
    target.feedbackImages = null;

    view2131298924.setOnClickListener(null);
    view2131298924 = null;
    view2131298925.setOnClickListener(null);
    view2131298925 = null;
  }
}
