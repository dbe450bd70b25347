/*
 * Shows a single text, given through setInfo, in a dialog fragment.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class TeacherInfoDialog extends BaseDialogFragment {
    private String info;

    @Override
    protected int setContentView() {
        return R.layout.layout_dialog_teacher_info;
    }

    @Override
    protected void initComponent(View viewDialog, Bundle savedInstanceState) {
        TextView teacherInfo = viewDialog.findViewById(R.id.teacher_info);
        // The text is read only here, when the view is built, so setInfo must be called before
        // then; a later call does not update the shown view.
        teacherInfo.setText(info);
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
