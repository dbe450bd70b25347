/*
 * Logging facade with verbose, info, debug, error and warn methods, each with and without a tag.
 * Every method body is empty, so calls produce no output and their arguments are ignored; TAG is
 * not read by any method here.
 */
package com.talrivel.saas.util;

import android.support.annotation.Nullable;

public class LogUtils {
    private static final String TAG = "demo";

    public static void v(@Nullable String log) {
    }

    public static void v(@Nullable String tag, @Nullable String log) {
    }

    public static void i(@Nullable String log) {
    }

    public static void i(@Nullable String tag, @Nullable String log) {
    }

    public static void d(@Nullable String log) {
    }

    public static void d(@Nullable String tag, @Nullable String log) {
    }

    public static void e(@Nullable String log) {
    }

    public static void e(@Nullable String tag, @Nullable String log) {
    }

    public static void w(@Nullable String tag, String log) {
    }

    public static void w(String log) {
    }


}
