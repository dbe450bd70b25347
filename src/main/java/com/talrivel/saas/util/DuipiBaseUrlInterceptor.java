/*
 * Rewrites each outgoing OkHttp request before passing it on down the chain. Every request gets a
 * sinkey header from the application's shop key and a version header built from the app's version
 * name, and requests whose path contains checkVersion also get a duli header. When the application
 * holds a non-empty login token, the URL also gets a token query parameter. The static fields are
 * read on every call, so a token set or cleared elsewhere takes effect on the next request.
 */
package com.talrivel.saas.util;

import android.text.TextUtils;

import com.talrivel.saas.app.DemoApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * @Description:添加店铺标识、版本等请求头，登录后再附加token参数
 */
public class DuipiBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        if (TextUtils.isEmpty(DemoApplication.userLoginToken)) {
            // getPath excludes the query string, so only the path is matched: /api/checkVersion
            // matches, while /api/x?checkVersion=1 does not.
            if (chain.request().url().url().getPath().contains("checkVersion")) {
                Request request = chain.request().newBuilder()
                        .header("sinkey", DemoApplication.shopKey)
                        .header("duli", "duli")
                        .header("version", "android.public.version_" + VersionUtils.getVersionName())
                        .build();
                return chain.proceed(request);
            }
            Request request = chain.request().newBuilder()
                    .header("sinkey", DemoApplication.shopKey)
                    .header("version", "android.public.version_" + VersionUtils.getVersionName())
                    .build();
            return chain.proceed(request);
        } else {
            HttpUrl.Builder builder = chain.request().url().newBuilder();
            // The token is added as already encoded, so its text goes into the query unchanged.
            // header() replaces any existing header of the same name rather than adding a second
            // one.
            builder.addEncodedQueryParameter("token", DemoApplication.userLoginToken);
            if (chain.request().url().url().getPath().contains("checkVersion")) {
                Request request = chain.request().newBuilder()
                        .header("duli", "duli")
                        .header("sinkey", DemoApplication.shopKey)
                        .header("version", "android.public.version_" + VersionUtils.getVersionName())
                        .url(builder.build())
                        .build();
                return chain.proceed(request);
            }
            Request request = chain.request().newBuilder()
                    .header("sinkey", DemoApplication.shopKey)
                    .header("version", "android.public.version_" + VersionUtils.getVersionName())
                    .url(builder.build())
                    .build();
            return chain.proceed(request);
        }
    }
}
