/*
 * Shows a popup with a title and cancel and confirm buttons: confirm notifies
 * OnCertificateClickListener and then dismisses, while cancel only dismisses. onCreatePopupView
 * inflates the layout into groupView. bindEvent, run from the constructor, finds the buttons and
 * title in groupView and makes this class their click listener. The constructor also turns on
 * back-press handling and dismissal on touches outside.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

public class CertificatePopView extends BasePopupWindow implements View.OnClickListener {


    private OnCertificateClickListener onCertificateClickListener;
    private View groupView;

    public CertificatePopView(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }
    private TextView title;
    private void bindEvent() {
        // groupView is filled by onCreatePopupView; if it is still null here, no listeners are
        // attached and title stays unset.
        if (groupView != null) {
            TextView cancel = (TextView) groupView.findViewById(R.id.certificate_cancel);
            TextView confirm = (TextView) groupView.findViewById(R.id.certificate_confirm);
            title = (TextView) groupView.findViewById(R.id.certificate_title);
            cancel.setOnClickListener(this);
            confirm.setOnClickListener(this);
        }
    }
    /**
     * Relies on title having been found in bindEvent.
     */
    public void setTitleString(String titleString){
        title.setText(titleString);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }


    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_input_idcard, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // Looks up the card view inside the inflated layout, so groupView must already exist.
        return groupView.findViewById(R.id.group_pop_card_view);
    }


    @Override
    public View getClickToDismissView() {
        // Returning null names no view that dismisses on click; dismissal comes from the buttons
        // and the options set in the constructor.
        return null;
    }

    public void setOnCertificateClickListener(CertificatePopView.OnCertificateClickListener onCertificateClickListener) {
        this.onCertificateClickListener = onCertificateClickListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certificate_cancel:
                dismiss();
                break;
            case R.id.certificate_confirm:
                // The listener is called without a null check, so it must be set before the
                // confirm button can be tapped.
                onCertificateClickListener.onConfirmClick();
                dismiss();
                break;
        }
    }

    public interface OnCertificateClickListener {
        void onConfirmClick();
    }
}
