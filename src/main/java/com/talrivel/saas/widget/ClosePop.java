/*
 * Shows a popup with one line of text and a single button that dismisses it. onCreatePopupView
 * inflates the layout and keeps the info text view, setInfo writes into it, and bindEvent attaches
 * the button when groupView exists. Unlike the other popups here, the constructor sets no
 * back-press or touch-outside options.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

public class ClosePop extends BasePopupWindow  implements View.OnClickListener{
    private View groupView;
    private TextView info;

    public ClosePop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.exam_goon_exam).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_close, null);
        // The text view is found here, so setInfo works only after the layout has been inflated.
        info= groupView.findViewById(R.id.info);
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
    /**
     * Needs info to have been found in onCreatePopupView before it is called.
     */
    public void setInfo(String info) {
        this.info.setText(info);
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through to the empty default and is ignored.
        switch (v.getId()) {
            case R.id.exam_goon_exam:
                dismiss();
                break;
            default:
        }
    }
}
