/*
 * Offers two choices from the popup_goto_course_exam layout, and only the cancel button closes the
 * popup itself. The inflated view is kept in groupView by onCreatePopupView, and bindEvent then
 * routes both buttons to onClick. For confirm, closing is left to the listener.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Offers the practice of the section just finished. "去练习" reports onGotoCourseExamClick (the
 * caller opens the exam and dismisses), "稍后再说" closes the popup.
 */
public class GotoCourseExamPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnGotoCourseExamClickListener onGotoCourseExamClickListener;

    public GotoCourseExamPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Wiring happens only when groupView was set during super(); otherwise taps on either
        // button do nothing.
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
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_goto_course_exam, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // The show animation is applied to this card view, not to the whole popup root.
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnGotoCourseExamClickListener(OnGotoCourseExamClickListener onGotoCourseExamClickListener) {
        this.onGotoCourseExamClickListener = onGotoCourseExamClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                // Confirm does not call dismiss(), so without a listener the tap has no effect and
                // the popup stays up.
                if (onGotoCourseExamClickListener != null) {
                    onGotoCourseExamClickListener.onGotoCourseExamClick();
                }
                break;
            case R.id.pop_cancel:
                // Cancel closes the popup without telling any listener.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnGotoCourseExamClickListener {
        void onGotoCourseExamClick();
    }
}
