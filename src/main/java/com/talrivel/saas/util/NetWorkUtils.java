/*
 * Reports on the system's active network only; every check reads it fresh.
 */
package com.talrivel.saas.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network gives null, which makes both checks
        // below return false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** True when the active network is a mobile (cellular) one. */
    public static boolean isMobileByType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the type is tested, not whether the network is connected yet.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }
}
