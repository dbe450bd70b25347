/*
 * Shows a two-button confirmation dialog and reports which button was pressed to an optional
 * listener. Both click handlers are attached in initComponent, so the listener only needs to be
 * set before the user taps. Each tap calls the listener first and then cancel(), so the dialog
 * closes whether or not a listener is present.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class AccountSecurityDialog extends BaseDialogFragment {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    //用于定义回调接口
    private OnConfirmListener onConfirmListener;

    public static AccountSecurityDialog create() {
        return new AccountSecurityDialog();
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_account_security_layout;
    }

    @Override
    protected void initComponent(View view, @Nullable Bundle savedInstanceState) {
        // The cancel button reports onCancel and the confirm button reports onConfirm; neither
        // path can keep the dialog open.
        cancel.setOnClickListener(v->{
            if (onConfirmListener != null) {
                onConfirmListener.onCancel();
            }
            cancel();
        });
        confirm.setOnClickListener(v->{
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            cancel();
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    public interface OnConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
