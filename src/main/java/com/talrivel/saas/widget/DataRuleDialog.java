/*
 * Shows dialog_data_rule as a dialog fragment whose confirm button closes it through cancel(),
 * with no result or listener passed back.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class DataRuleDialog extends BaseDialogFragment {

    @Override
    protected int setContentView() {
        return R.layout.dialog_data_rule;
    }

    @Override
    protected void initComponent(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.confirm).setOnClickListener(v -> cancel());
    }
}
