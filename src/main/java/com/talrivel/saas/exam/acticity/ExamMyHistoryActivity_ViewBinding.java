/*
 * Looks up each of the activity's bound widgets by id under a root view and assigns them to the
 * activity's fields. unbind sets those fields back to null and can run only once.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.ExamHistoryFilterDropMenu;

public class ExamMyHistoryActivity_ViewBinding implements Unbinder {
    private ExamMyHistoryActivity target;

    @UiThread
    public ExamMyHistoryActivity_ViewBinding(ExamMyHistoryActivity target) {
        // With no root given, the activity window's decor view is used, so every id is searched
        // for in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamMyHistoryActivity_ViewBinding(ExamMyHistoryActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has the wrong type.
        // The quoted field name goes into that exception's message.
        target.filterMenu = Utils.findRequiredViewAsType(source, R.id.history_filter_menu, "field 'filterMenu'", ExamHistoryFilterDropMenu.class);
        target.examBack = Utils.findRequiredViewAsType(source, R.id.exam_history_back, "field 'examBack'", ImageView.class);
        target.examEdit = Utils.findRequiredViewAsType(source, R.id.exam_history_edit, "field 'examEdit'", TextView.class);
        target.editLine = Utils.findRequiredView(source, R.id.exam_history_edit_line, "field 'editLine'");
        target.editArea = Utils.findRequiredViewAsType(source, R.id.exam_history_edit_area, "field 'editArea'", LinearLayout.class);
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.exam_history_edit_select_all, "field 'selectAll'", CheckBox.class);
        target.editDelete = Utils.findRequiredViewAsType(source, R.id.exam_history_edit_delete, "field 'editDelete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExamMyHistoryActivity target = this.target;
        // The cleared target marks this binding as used up, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterMenu = null;
        target.examBack = null;
        target.examEdit = null;
        target.editLine = null;
        target.editArea = null;
        target.selectAll = null;
        target.editDelete = null;
    }
}
