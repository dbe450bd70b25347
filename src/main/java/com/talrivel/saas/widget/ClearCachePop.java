/*
 * Shows a popup asking whether to clear the cache, with no and yes buttons. onCreatePopupView
 * inflates the layout into groupView, and bindEvent, called from the constructor, attaches this
 * class to both buttons. The no button dismisses the popup. The yes button only calls
 * OnClearCacheListener.onClearClick and does not dismiss the popup here.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

public class ClearCachePop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnClearCacheListener onClearCacheListener;

    public ClearCachePop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    private void bindEvent() {
        // The buttons are wired only when groupView is already set.
        if (groupView != null) {
            groupView.findViewById(R.id.clear_no).setOnClickListener(this);
            groupView.findViewById(R.id.clear_yes).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_clear_cache, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // Looks up a view inside groupView, so onCreatePopupView must already have run.
        return groupView.findViewById(R.id.group_pop_card_view);
    }


    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnClearCacheListener(OnClearCacheListener onClearCacheListener) {
        this.onClearCacheListener = onClearCacheListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_no:
                dismiss();
                break;
            case R.id.clear_yes:
                // The listener is called without a null check, so it must be set before the yes
                // button can be tapped.
                onClearCacheListener.onClearClick();
                break;
        }
    }

    public interface OnClearCacheListener {
        void onClearClick();
    }
}
