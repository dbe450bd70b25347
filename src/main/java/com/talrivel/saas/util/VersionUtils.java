/*
 * Reads the installed app's version name and packs a dotted version string into one int that
 * compares like the version.
 */
package com.talrivel.saas.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talrivel.saas.app.DemoApplication;

public class VersionUtils {

    public static String getVersionName() {
        Context context = DemoApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty when the lookup fails; getVersionNum then turns that into 0.
            return "";
        }
    }

    /** "2.10.3" -> 2010003: three dotted parts, each a thousand times the next, so versions compare as numbers. */
    public static int getVersionNum(String versionName) {
        String[] parts = versionName == null ? new String[0] : versionName.split("\\.");
        int num = 0;
        for (int i = 0; i < 3; i++) {
            // Non-digits are stripped, so "3-beta" counts as 3; a missing part counts 0, so "2.1"
            // gives 2, then 2001, then 2001000; parts after the third are ignored.
            String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
            num = num * 1000 + (digits.isEmpty() ? 0 : Integer.parseInt(digits));
        }
        return num;
    }
}
