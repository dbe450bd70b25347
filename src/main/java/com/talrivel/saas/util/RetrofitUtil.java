package com.talrivel.saas.util;

import com.talrivel.saas.api.DemoApi;
import com.talrivel.saas.constant.Address;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    private static DemoApi demoApi;
    private static DemoApi bossApi;
    private static String builtFor;

    /** The tenant's API: every request carries the shop key, app version and login token. */
    public static synchronized DemoApi getDemoApi() {
        check();
        if (demoApi == null) {
            demoApi = create(new OkHttpClient.Builder().addInterceptor(new DuipiBaseUrlInterceptor()).build());
        }
        return demoApi;
    }

    /** The platform's API: tenant lookup and due-time checks, before any shop is chosen. */
    public static synchronized DemoApi getBossApi() {
        check();
        if (bossApi == null) {
            bossApi = create(new OkHttpClient());
        }
        return bossApi;
    }

    /** Builds again when the host setting has changed. */
    private static void check() {
        if (!Address.HOST.equals(builtFor)) {
            demoApi = null;
            bossApi = null;
            builtFor = Address.HOST;
        }
    }

    private static DemoApi create(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(Address.HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DemoApi.class);
    }
}
