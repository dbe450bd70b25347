/*
 * Shows a confirmation dialog with confirm and cancel buttons, both routed through onViewClicked.
 * Confirm runs the optional listener and then cancels the dialog; cancel only cancels it.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class LogoutAccountDialog extends BaseDialogFragment {

    @Override
    protected int setContentView() {
        return R.layout.dialog_logout_account_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Without a registered listener, confirm closes the dialog just as cancel does.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                cancel();
                break;
            case R.id.cancel:
                cancel();
                break;
        }
    }

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
