package com.talrivel.saas.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.download.utils.DownloadManagerUtils;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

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
        // What the chosen shop and the last login left in preferences; nothing else restores it.
        shopKey = PreferencesUtils.getString(this, Constant.SHOP_KEY);
        userLoginToken = PreferencesUtils.getString(this, Constant.USER_LOGIN_TOKEN);
        String h5Url = PreferencesUtils.getString(this, Constant.H5URL);
        if (!TextUtils.isEmpty(h5Url)) {
            Address.H5URL = h5Url;
        }
        Address.LIVE_ID = PreferencesUtils.getString(this, Constant.LIVE_ID);
        Logger.addLogAdapter(new AndroidLogAdapter());
        DownloadManagerUtils.getInstance().init();
    }

    /** The account signed in elsewhere (code 10002): the login is cleared and every page closes. */
    public void kickActivity() {
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        userLoginToken = "";
        EventBus.getDefault().post(new LoginEvent());
        AppManager.getAppManager().finishAllActivity();
        ToastUtil.showLong(getString(R.string.logout));
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.TO_LOGIN_TYPE, 1);
        startActivity(new Intent(this, LoginActivity.class).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
