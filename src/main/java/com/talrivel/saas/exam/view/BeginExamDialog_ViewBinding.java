/*
 * Assigns BeginExamDialog's annotated view fields from the inflated layout and clears them again
 * on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id
 * is missing from source or the view has another class, naming the field in the message. The
 * dialog must therefore use a layout containing all nine ids.
 */
package com.talrivel.saas.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class BeginExamDialog_ViewBinding implements Unbinder {
  private BeginExamDialog target;

  @UiThread
  public BeginExamDialog_ViewBinding(BeginExamDialog target, View source) {
    this.target = target;

    target.examModeClose = Utils.findRequiredViewAsType(source, R.id.exam_mode_close, "field 'examModeClose'", TextView.class);
    target.examModeBegin = Utils.findRequiredViewAsType(source, R.id.exam_mode_begin, "field 'examModeBegin'", TextView.class);
    target.examModeTips = Utils.findRequiredViewAsType(source, R.id.exam_mode_tips, "field 'examModeTips'", TextView.class);
    target.examNumber = Utils.findRequiredViewAsType(source, R.id.exam_number, "field 'examNumber'", TextView.class);
    target.examModeCheck = Utils.findRequiredViewAsType(source, R.id.exam_mode_check, "field 'examModeCheck'", CheckBox.class);
    target.examModeListView = Utils.findRequiredViewAsType(source, R.id.exam_mode_list_view, "field 'examModeListView'", RecyclerView.class);
    target.selectGroup = Utils.findRequiredViewAsType(source, R.id.exam_select_group, "field 'selectGroup'", RadioGroup.class);
    target.with30 = Utils.findRequiredViewAsType(source, R.id.exam_with_30, "field 'with30'", RadioButton.class);
    target.with60 = Utils.findRequiredViewAsType(source, R.id.exam_with_60, "field 'with60'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeginExamDialog target = this.target;
    // Unbind may run only once. The target reference is cleared before the fields, so a second
    // call throws instead of reaching a dialog that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the dialog object itself lives on. Any
    // later use of these fields by the dialog fails with NullPointerException.
    target.examModeClose = null;
    target.examModeBegin = null;
    target.examModeTips = null;
    target.examNumber = null;
    target.examModeCheck = null;
    target.examModeListView = null;
    target.selectGroup = null;
    target.with30 = null;
    target.with60 = null;
  }
}
