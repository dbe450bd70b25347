package com.talrivel.saas.util;

/**
 * Double-click guard shared by all callers.
 */
public class PreventClicks {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** True when at least a second passed since the last call, i.e. the click may proceed. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean pass = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return pass;
    }
}
