/*
 * Lazily builds one RxCache-backed UserCacheProviders stored under the app's cache directory, then
 * returns that same instance to every later caller.
 */
package com.talrivel.saas.cacheprovider;

import com.talrivel.saas.app.DemoApplication;

import io.rx_cache2.internal.RxCache;

/**
 * Holds the RxCache-built UserCacheProviders (the stand-in keeps its entries in memory).
 */
public class CacheProvider {
    private static UserCacheProviders userCacheProviders;

    /**
     * synchronized so two threads arriving together cannot both see null and build two providers.
     */
    public static synchronized UserCacheProviders getUserCache() {
        if (userCacheProviders == null) {
            userCacheProviders = new RxCache.Builder()
                    .persistence(DemoApplication.getAppContext().getCacheDir())
                    .using(UserCacheProviders.class);
        }
        return userCacheProviders;
    }
}
