/*
 * Asks whether to leave a running exam, with two buttons and no message field. The constructor
 * wires both buttons, and onClick dispatches by view id. Confirm only calls onExamExitClick and
 * leaves the popup open for the caller to close, while cancel calls onExamExitContinueClick and
 * then dismisses.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks before leaving an exam. "退出" reports onExamExitClick (the caller saves and dismisses);
 * "继续答题" reports onExamExitContinueClick and closes the popup.
 */
public class ExamExitPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnExamExitClickListener onExamExitClickListener;

    public ExamExitPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Runs only when groupView is already set; otherwise neither button gets a click handler.
        if (groupView != null) {
            groupView.findViewById(R.id.pop_cancel).setOnClickListener(this);
            groupView.findViewById(R.id.pop_confirm).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_exit, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnExamExitClickListener(OnExamExitClickListener onExamExitClickListener) {
        this.onExamExitClickListener = onExamExitClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                if (onExamExitClickListener != null) {
                    // No dismiss here: if no listener is set, this button leaves the popup open.
                    onExamExitClickListener.onExamExitClick();
                }
                break;
            case R.id.pop_cancel:
                if (onExamExitClickListener != null) {
                    // The continue callback runs before dismiss, while the popup is still showing.
                    onExamExitClickListener.onExamExitContinueClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnExamExitClickListener {
        /**
         * Both methods must be implemented, even by a caller that only cares about leaving.
         */
        void onExamExitClick();

        void onExamExitContinueClick();
    }
}
