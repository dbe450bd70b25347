/*
 * Presents the popup_group_exam_record layout with a confirm and a cancel button.
 * onCreatePopupView keeps the inflated view in groupView, bindEvent attaches onClick to both
 * buttons, and onClick either forwards confirm to the listener or dismisses on cancel.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Tells that a free-paper record with the same settings exists. "开始作答" reports onRecordClick
 * (the caller starts it and dismisses), "取消" closes the popup.
 */
public class GroupExamRecordPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnRecordClickListener onRecordClickListener;

    public GroupExamRecordPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Skips wiring if the view was not inflated before bindEvent ran.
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
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_group_exam_record, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // The card inside the layout is the view the default scale animation runs on.
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                // The popup stays open after confirm; the listener owns dismissal, and with none
                // set nothing happens.
                if (onRecordClickListener != null) {
                    onRecordClickListener.onRecordClick();
                }
                break;
            case R.id.pop_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnRecordClickListener {
        void onRecordClick();
    }
}
