/*
 * A two-button dialog whose cancel view only runs cancel(), while the confirm view first calls the
 * registered OnConfirmListener and then cancel(). The FREE boolean argument, read once in
 * initComponent, chooses which of two fixed labels the confirm view shows.
 */
package com.talrivel.saas.community.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class AddClassroomDialog extends BaseDialogFragment {
    private boolean free = false;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    private OnConfirmListener onConfirmListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_add_classroom;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        if (getArguments() != null){
            // A missing arguments bundle or a missing FREE key leaves free false, so the second
            // label is used.
            free = getArguments().getBoolean("FREE");
        }

        cancel.setOnClickListener(v -> cancel());

        // The listener runs before cancel(). With no listener set, a confirm tap still reaches
        // cancel().
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null){
                onConfirmListener.onConfirm();
            }
            cancel();

        });

        if (free){
            confirm.setText("免费报名");
        }else {
            confirm.setText("马上报名");
        }

    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
}
