/*
 * Confirms handing in a fully answered exam, with a submit button and a keep-checking button. The
 * constructor wires both through bindEvent, and onClick splits on the view id. Submit calls
 * onExamFinishClick and does not dismiss, leaving that to the caller, while keep-checking calls
 * onExamDoneContinueClick and then dismisses.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks before handing in an exam whose questions are all answered. "交卷" reports
 * onExamFinishClick (the caller submits and dismisses); "继续检查" reports onExamDoneContinueClick
 * and closes the popup.
 */
public class ExamFinishPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnExamFinishClickListener onExamFinishClickListener;

    public ExamFinishPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Skipped entirely when groupView is null, in which case neither button reacts.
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
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_finish, null);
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

    public void setOnExamFinishClickListener(OnExamFinishClickListener onExamFinishClickListener) {
        this.onExamFinishClickListener = onExamFinishClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                if (onExamFinishClickListener != null) {
                    // With no listener set, the submit button does nothing at all, as closing is
                    // left to the listener.
                    onExamFinishClickListener.onExamFinishClick();
                }
                break;
            case R.id.pop_cancel:
                if (onExamFinishClickListener != null) {
                    onExamFinishClickListener.onExamDoneContinueClick();
                }
                // Dismiss follows the callback, so the listener runs while the dialog is still on
                // screen.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnExamFinishClickListener {
        void onExamFinishClick();

        /**
         * Called for the keep-checking button only; the popup closes itself after this returns.
         */
        void onExamDoneContinueClick();
    }
}
