/*
 * Asks the user to buy a course before going on, with a message line and two buttons. The
 * constructor wires both buttons through bindEvent, and onClick sorts the clicks by view id.
 * Confirm tells the listener and then dismisses, cancel only dismisses, and any other id is
 * ignored. Unlike the exam result dialogs, it does not touch the back-press setting.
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
 * Tells that the course (or this part of it) must be bought. "立即购买" reports onPayClick and
 * closes the popup, "稍后" only closes it; setTitle replaces the message.
 */
public class CoursePayPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private TextView info;
    private OnPayClickListener onPayClickListener;

    public CoursePayPop(Context context) {
        super(context);
        // Needs groupView from onCreatePopupView; while it is still null, no button gets a
        // handler.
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
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_course_pay, null);
        info = groupView.findViewById(R.id.info);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        // No layout view is handed to the base class as a tap-to-close area; the buttons close the
        // popup in onClick.
        return null;
    }

    public void setTitle(String title) {
        info.setText(title);
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                if (onPayClickListener != null) {
                    // The listener is called before dismiss, so it runs while the popup is still
                    // showing.
                    onPayClickListener.onPayClick();
                }
                dismiss();
                break;
            case R.id.pop_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnPayClickListener {
        void onPayClick();
    }
}
