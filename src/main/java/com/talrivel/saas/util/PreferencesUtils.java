/*
 * Each call looks up the same private file by name; writes go through apply(), which saves in the
 * background and reports no failure.
 */
package com.talrivel.saas.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the app's one SharedPreferences file. Missing values read as 0, "" and false
 * unless a default is given.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "saas_preferences";

    /**
     * The system hands back the same SharedPreferences instance for a given name, so calling this
     * on every read and write does not reopen the file.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        // A key stored with another type, such as a long, makes this throw ClassCastException
        // instead of returning the default.
        return get(context).getString(key, defaultValue);
    }

    /**
     * A null value removes the key, so a later getString(context, key) returns "".
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return get(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }

    /**
     * There is no overload taking a default; a missing key always reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
