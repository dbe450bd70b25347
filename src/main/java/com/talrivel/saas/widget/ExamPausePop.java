/*
 * Shows the pause screen of an exam with the elapsed time and two buttons. The constructor wires
 * the buttons and then writes the time text, which needs the info view already found by
 * onCreatePopupView. Both buttons request dismiss first and then report one boolean to the
 * listener, true to continue and false to stop for now, so a caller handles both cases in one
 * method.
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
 * The exam's pause screen: shows the time used so far. "继续答题" reports onIsContinueClick(true),
 * "下次再做" onIsContinueClick(false) (the caller saves and leaves); both close the popup.
 */
public class ExamPausePop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private TextView info;
    private OnIsContinueClickListener onIsContinueClickListener;

    public ExamPausePop(Context context, String pauseTime) {
        super(context);
        bindEvent();
        // Called after bindEvent but with no null check of its own, so info must already be set
        // here.
        setPauseTime(pauseTime);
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
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_pause, null);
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

    /** The time used, already formatted by the caller. */
    public void setPauseTime(String pauseTime) {
        // Prefixes a fixed label and a space; for example "05:20" is shown as "已用时 05:20", and a
        // null pauseTime shows the word null after the label.
        info.setText("已用时 " + pauseTime);
    }

    public void setOnIsContinueClickListener(OnIsContinueClickListener onIsContinueClickListener) {
        this.onIsContinueClickListener = onIsContinueClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                // Both branches dismiss before calling back, so the listener sees the popup
                // already closing.
                dismiss();
                if (onIsContinueClickListener != null) {
                    onIsContinueClickListener.onIsContinueClick(true);
                }
                break;
            case R.id.pop_cancel:
                dismiss();
                if (onIsContinueClickListener != null) {
                    onIsContinueClickListener.onIsContinueClick(false);
                }
                break;
            default:
                break;
        }
    }

    public interface OnIsContinueClickListener {
        void onIsContinueClick(boolean isContinue);
    }
}
