/*
 * Binds QuestionFragment's filter menu and add-question button to views in an inflated layout. On
 * unbind it nulls both fields and the fragment reference.
 */
package com.talrivel.saas.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  @UiThread
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    target.filterDropMenu = Utils.findRequiredViewAsType(source, R.id.question_list_menu, "field 'filterDropMenu'", CommunityFilterDropMenu.class);
    // Each lookup throws an exception naming its field if the ID is missing or the view has the
    // wrong type.
    target.questionAdd = Utils.findRequiredViewAsType(source, R.id.question_add, "field 'questionAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    // Unbind works once; a repeat call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterDropMenu = null;
    target.questionAdd = null;
  }
}
