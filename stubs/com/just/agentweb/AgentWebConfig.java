// Stands in for AgentWeb 4.x (com.just.agentweb), which no registry serves: cookies and the
// WebView disk cache.
package com.just.agentweb;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;

import java.io.File;

public class AgentWebConfig {

    private AgentWebConfig() {
    }

    /** Sets one cookie ("name=value[; attributes]") for the url's host. */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        }
    }

    /** Deletes the WebView's disk cache of this app. */
    public static void clearDiskCache(Context context) {
        File cacheDir = context.getCacheDir();
        delete(new File(cacheDir, "org.chromium.android_webview"));
        delete(new File(cacheDir, "WebView"));
        delete(new File(cacheDir, "webviewCache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
