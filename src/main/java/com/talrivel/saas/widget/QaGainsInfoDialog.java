/*
 * Shows the dialog_qa_gains_info layout as a dialog fragment with nothing to configure.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

/**
 * Explains the Q&A earnings page; the button closes it.
 */
public class QaGainsInfoDialog extends BaseDialogFragment {

    @Override
    protected int setContentView() {
        return R.layout.dialog_qa_gains_info;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // The one button only calls cancel() and reports to no one.
        view.findViewById(R.id.qa_gains_info_confirm).setOnClickListener(v -> cancel());
    }
}
