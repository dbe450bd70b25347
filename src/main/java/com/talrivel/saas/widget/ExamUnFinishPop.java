/*
 * Confirms handing in an exam that still has unanswered questions, with a submit and a continue
 * button. Both buttons are wired in the constructor via bindEvent, and onClick routes them by id.
 * Submit calls onExamUnFinishClick and leaves dismissing to the caller, while continue calls
 * onExamContinueClick and then dismisses the popup.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks before handing in an exam with unanswered questions. "交卷" reports onExamUnFinishClick
 * (the caller submits and dismisses); "继续答题" reports onExamContinueClick and
 * closes the popup.
 */
public class ExamUnFinishPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnExamUnFinishClickListener onExamUnFinishClickListener;

    public ExamUnFinishPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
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
        // No parent is given to the inflater, so layout_ attributes on the root element are
        // dropped.
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_unfinish, null);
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

    public void setOnExamUnFinishClickListener(OnExamUnFinishClickListener onExamUnFinishClickListener) {
        this.onExamUnFinishClickListener = onExamUnFinishClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                // This branch never dismisses; with no listener set, the submit button has no
                // effect.
                if (onExamUnFinishClickListener != null) {
                    onExamUnFinishClickListener.onExamUnFinishClick();
                }
                break;
            case R.id.pop_cancel:
                if (onExamUnFinishClickListener != null) {
                    onExamUnFinishClickListener.onExamContinueClick();
                }
                // Dismiss comes after the continue callback, so the callback runs while the popup
                // is still shown.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnExamUnFinishClickListener {
        /**
         * Both callbacks belong to one listener, so a caller handles submit and continue in one
         * place.
         */
        void onExamUnFinishClick();

        void onExamContinueClick();
    }
}
