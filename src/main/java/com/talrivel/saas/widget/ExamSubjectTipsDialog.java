/*
 * A confirm dialog with two buttons: the left one only dismisses, and the right one notifies the
 * optional listener and then dismisses.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class ExamSubjectTipsDialog extends BaseDialogFragment {
    private OnSettingClickListener listener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView leftView = view.findViewById(R.id.dialog_left);
        TextView rightView = view.findViewById(R.id.dialog_right);
        leftView.setOnClickListener(v -> dismiss());
        // The listener is called before dismiss, and a null listener just skips the callback.
        rightView.setOnClickListener(v -> {
            if(listener != null){
                listener.onSettingClick();
            }
            dismiss();
        });
    }
    public void setOnSettingClickListener(OnSettingClickListener listener){
        this.listener = listener;
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_dialog_exam_tips;
    }
    public interface OnSettingClickListener{
        void onSettingClick();
    }
}
