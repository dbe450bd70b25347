/*
 * Shows a modal result dialog with one message line and one confirm button. onCreatePopupView
 * inflates the layout and keeps the message view, and the constructor then wires the button
 * through bindEvent. onClick asks for dismiss before it calls the listener, so the listener runs
 * after the close has been requested.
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
 * Result of a course practice that was not passed; setInfo gives the score rates. Its only button
 * closes it and reports onExamExitClick (the caller leaves the exam); back press cannot close it.
 */
public class CourseExamPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private TextView info;
    private OnExamExitClickListener onExamExitClickListener;

    public CourseExamPop(Context context) {
        super(context);
        setBackPressEnable(false);
        // Wiring waits until the layout views exist; the null check in bindEvent makes it do
        // nothing if groupView has not been set yet.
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
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied
        // here.
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_course_exam, null);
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

    public void setInfo(String message) {
        // setInfo needs onCreatePopupView to have run, since info is only assigned there.
        info.setText(message);
    }

    public void setOnExamExitClickListener(OnExamExitClickListener onExamExitClickListener) {
        this.onExamExitClickListener = onExamExitClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_confirm) {
            dismiss();
            if (onExamExitClickListener != null) {
                onExamExitClickListener.onExamExitClick();
            }
        }
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();
    }
}
