package com.talrivel.saas.util;

import android.view.View;

/**
 * Click listener that drops a click coming within a second of the last handled one.
 */
public abstract class ClickProxy implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onIClick(v);
        }
    }

    protected abstract void onIClick(View v);
}
