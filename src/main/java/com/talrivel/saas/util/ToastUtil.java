package com.talrivel.saas.util;

import android.widget.Toast;

import com.talrivel.saas.app.DemoApplication;

/**
 * Toasts on the application context, so callers need no Context.
 */
public class ToastUtil {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void show(String msg, int duration) {
        Toast.makeText(DemoApplication.getAppContext(), msg, duration).show();
    }
}
