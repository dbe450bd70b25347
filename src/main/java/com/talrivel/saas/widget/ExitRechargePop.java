/*
 * Shows the confirmation from the popup_exit_recharge layout and reports which of its two buttons
 * was tapped. The flow is the same as in the order popup: onCreatePopupView inflates into
 * groupView, bindEvent wires the buttons, and onClick dismisses the popup and then passes a code
 * to the listener.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks before leaving an unpaid recharge. Either button closes the popup and reports
 * onRechargeExitClick: 1 to leave, 2 to go on paying.
 */
public class ExitRechargePop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Left without an initializer, so the view assigned by onCreatePopupView during super() is not
     * reset once the constructor body runs.
     */
    private View groupView;
    private OnRechargeExitClickListener onRechargeExitClickListener;

    public ExitRechargePop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // The null check skips wiring when no view was inflated yet; the buttons then stay inert.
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
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exit_recharge, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        // No view is registered for click-to-dismiss; in this class, the buttons' dismiss() calls
        // are what close it.
        return null;
    }

    public void setOnExamExitClickListener(OnRechargeExitClickListener onRechargeExitClickListener) {
        this.onRechargeExitClickListener = onRechargeExitClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                dismiss();
                if (onRechargeExitClickListener != null) {
                    onRechargeExitClickListener.onRechargeExitClick(2);
                }
                break;
            case R.id.pop_cancel:
                dismiss();
                // The cancel button sends 1 and the confirm button sends 2, so callers must
                // compare against these literals rather than assume confirm means leaving.
                if (onRechargeExitClickListener != null) {
                    onRechargeExitClickListener.onRechargeExitClick(1);
                }
                break;
            default:
                break;
        }
    }

    public interface OnRechargeExitClickListener {
        void onRechargeExitClick(int exitType);
    }
}
