package com.talrivel.saas.app;

import android.app.Application;
import android.content.Context;

import com.talrivel.saas.entity.BottomNavigationEntity;

import java.util.List;

public class DemoApplication extends Application {

    private static DemoApplication instance;

    /** The tenant's key, sent as the sinkey header on every request. */
    public static String shopKey = "";
    /** The login session, sent as the token query parameter once logged in. */
    public static String userLoginToken = "";
    /** The bottom tabs MainActivity builds, fetched before it starts. */
    public static List<BottomNavigationEntity.EntityBean.ContentMapBean> navigation;
    public static boolean promoteOpen;
    public static String promoteExplain;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
