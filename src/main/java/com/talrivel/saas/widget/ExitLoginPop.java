/*
 * Confirms logging out, with a confirm and a cancel button and no message to set. The constructor
 * wires both buttons; onClick calls onExitClick on confirm without closing the popup, and only
 * cancel dismisses it here.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks before logging out. "退出" reports onExitClick (the caller clears the login and
 * dismisses), "取消" closes the popup.
 */
public class ExitLoginPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnExitClickListener onExitClickListener;

    public ExitLoginPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Requires groupView from onCreatePopupView; when it is null, neither button is wired.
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
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exit_login, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        // Returns no tap-to-close view, so closing goes through the buttons or the caller.
        return null;
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                if (onExitClickListener != null) {
                    // The popup stays open after this call unless the listener dismisses it; with
                    // no listener, confirm does nothing.
                    onExitClickListener.onExitClick();
                }
                break;
            case R.id.pop_cancel:
                // Cancel needs no callback, so the listener interface has only the exit method.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnExitClickListener {
        void onExitClick();
    }
}
