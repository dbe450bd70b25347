/*
 * Shows a blocking message when an exam cannot start, with one text line and one confirm button.
 * onCreatePopupView inflates the layout and keeps the text view, the constructor wires the button,
 * and onClick asks for dismiss and then reports to the listener. setErrorTitle writes straight
 * into that text view, so it can only be used after construction.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shown when an exam cannot start: setErrorTitle gives the server's message. Its only button
 * reports onExamErrorClick (the caller decides where to go) and closes it; back press cannot
 * close it.
 */
public class ExamErrorPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private TextView info;
    private OnExamErrorClickListener onExamErrorClickListener;

    public ExamErrorPop(Context context) {
        super(context);
        // With back press turned off, the confirm button is the only way for the user to close the
        // dialog, so a set listener always hears of it.
        setBackPressEnable(false);
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.pop_confirm).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_error, null);
        info = groupView.findViewById(R.id.info);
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

    public void setErrorTitle(String errorTitle) {
        info.setText(errorTitle);
    }

    public void setOnExamErrorClickListener(OnExamErrorClickListener onExamErrorClickListener) {
        this.onExamErrorClickListener = onExamErrorClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_confirm) {
            dismiss();
            if (onExamErrorClickListener != null) {
                // With no listener set, the click only closes the dialog.
                onExamErrorClickListener.onExamErrorClick();
            }
        }
    }

    public interface OnExamErrorClickListener {
        void onExamErrorClick();
    }
}
