/*
 * Dialog that shows the exam explanation layout. It keeps no state, and its close button cancels
 * it.
 */
package com.talrivel.saas.exam.view;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

/**
 * 功能描述：考试说明弹框
 */
public class RealExamTipsDialog extends BaseDialogFragment {

    public static RealExamTipsDialog create() {
        return new RealExamTipsDialog();
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_real_exam_tips_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.real_exam_close).setOnClickListener(view1 -> cancel());
    }
}
