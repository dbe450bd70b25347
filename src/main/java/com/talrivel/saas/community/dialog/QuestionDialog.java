/*
 * A dialog offering two choices, reported to OnQuestionListener as onQuestion(true) for the free
 * view and onQuestion(false) for the pay view, plus a close view that only calls cancel(). The
 * views are found by id in initComponent, and the listener is read at click time, so it may be set
 * after the dialog is built.
 */
package com.talrivel.saas.community.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class QuestionDialog extends BaseDialogFragment {
    private OnQuestionListener onQuestionListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_question_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // If any of these ids is missing from the layout, findViewById returns null and the
        // setOnClickListener call below throws.
        TextView question_free = view.findViewById(R.id.question_free);
        TextView question_pay = view.findViewById(R.id.question_pay);
        ImageView close = view.findViewById(R.id.close_question_dialog);

        // cancel() sits inside the null check, so without a listener a tap on either choice does
        // nothing and leaves the dialog as it is.
        question_free.setOnClickListener(v -> {
            if (onQuestionListener != null){
                onQuestionListener.onQuestion(true);
                cancel();
            }
        });

        question_pay.setOnClickListener(v -> {
            if (onQuestionListener != null){
                onQuestionListener.onQuestion(false);
                cancel();
            }
        });

        close.setOnClickListener(v -> cancel());

    }

    public void setOnQuestionListener(OnQuestionListener onQuestionListener) {
        this.onQuestionListener = onQuestionListener;
    }

    public interface OnQuestionListener{
        void onQuestion(boolean free);
    }
}
