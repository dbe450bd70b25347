// Stands in for Umeng analytics (com.umeng.umsdk:common 9.x), which no registry serves. A plain
// stand-in for the analytics service: it accepts error reports and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void reportError(Context context, String error) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
