/*
 * Dialog that shows the rank explanation layout. It keeps no state, and its close button cancels
 * it.
 */
package com.talrivel.saas.exam.view;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

/**
 * 功能描述：考试排名说明弹框
 */
public class RealExamRankInfoDialog extends BaseDialogFragment {

    public static RealExamRankInfoDialog create() {
        return new RealExamRankInfoDialog();
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_real_exam_rank_info_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.real_exam_rank_info_dialog_close).setOnClickListener(view1 -> cancel());
    }
}
