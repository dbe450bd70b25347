/*
 * Shows a scale-animated popup with fields for a card number and a password, and hands both values
 * to an OnActivationClickListener. onCreatePopupView inflates the layout and keeps the root view
 * and both fields. bindEvent then routes the two buttons to onClick. A tap outside does not close
 * it, because getClickToDismissView returns null.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Activates a gift card by number and password. "激活" hands both (trimmed) to the listener, which
 * checks them; the popup closes, with its fields cleared, once both are filled in. "取消" closes it.
 */
public class ActivationCardPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private EditText cardNumber;
    private EditText cardPassword;
    private OnActivationClickListener onActivationClickListener;

    public ActivationCardPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // groupView is set only by onCreatePopupView, so the buttons get listeners only if that
        // method ran during super(context); otherwise this does nothing.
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
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_activation_card, null);
        cardNumber = groupView.findViewById(R.id.activation_card_number);
        cardPassword = groupView.findViewById(R.id.activation_card_password);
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

    public void setOnActivationClickListener(OnActivationClickListener onActivationClickListener) {
        this.onActivationClickListener = onActivationClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_confirm:
                String number = cardNumber.getText().toString().trim();
                String password = cardPassword.getText().toString().trim();
                if (onActivationClickListener != null) {
                    // The listener is called even when a field is empty, so it has to check the
                    // values itself. Because of the trim, an input of "  " arrives as "".
                    onActivationClickListener.onActivationClick(number, password);
                }
                // The fields are cleared and the popup closed only when both trimmed values are
                // non-empty. For example, number "A1" with an empty password leaves the popup open
                // and keeps the text.
                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(password)) {
                    cardNumber.setText("");
                    cardPassword.setText("");
                    dismiss();
                }
                break;
            case R.id.pop_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnActivationClickListener {
        void onActivationClick(String cardNumber, String password);
    }
}
