/*
 * Shows the two-button confirmation from the popup_exit_order layout and turns each tap into a
 * dismiss plus a numeric code. onCreatePopupView inflates the layout into groupView, bindEvent
 * wires both buttons to onClick, and onClick maps the tapped id to a code for the one registered
 * listener.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks before leaving an unpaid order. Either button closes the popup and reports
 * onOrderExitClick: 1 to leave, 2 to go on paying.
 */
public class ExitOrderPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Filled by onCreatePopupView; it has no initializer because an initializer runs after super()
     * and would wipe a view stored while the superclass was being constructed.
     */
    private View groupView;
    private OnOrderExitClickListener onOrderExitClickListener;

    public ExitOrderPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // The buttons are wired only if onCreatePopupView has already run; otherwise they have no
        // listener and taps do nothing.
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
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exit_order, null);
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

    public void setOnExamExitClickListener(OnOrderExitClickListener onOrderExitClickListener) {
        this.onOrderExitClickListener = onOrderExitClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                // dismiss() runs before the callback, so the listener already sees the popup
                // closing and can open other UI; with no listener the tap only closes it.
                dismiss();
                if (onOrderExitClickListener != null) {
                    onOrderExitClickListener.onOrderExitClick(2);
                }
                break;
            case R.id.pop_cancel:
                dismiss();
                if (onOrderExitClickListener != null) {
                    onOrderExitClickListener.onOrderExitClick(1);
                }
                break;
            default:
                break;
        }
    }

    public interface OnOrderExitClickListener {
        void onOrderExitClick(int exitType);
    }
}
