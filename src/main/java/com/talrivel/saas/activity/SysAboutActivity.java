/*
 * Shows an about screen with the current version name, a back button that closes it, and a link
 * that opens the splash screen again with a flag set.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.VersionUtils;

public class SysAboutActivity extends BaseActivity {

    @BindView(R.id.sys_about_back)
    ImageView sysAboutBack;
    @BindView(R.id.sys_about_version)
    TextView sysAboutVersion;
    @BindView(R.id.sys_about_open_splash)
    TextView sysAboutOpenSplash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_about;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        // Prefixes the version name with a lowercase "v".
        sysAboutVersion.setText(String.format("v%s", VersionUtils.getVersionName()));
        sysAboutBack.setOnClickListener(view -> finish());
        sysAboutOpenSplash.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // This activity is not finished, so it stays in the back stack below the splash
            // screen.
            bundle.putBoolean(Constant.MOVE_TO_SPLASH, true);
            startActivity(SplashActivity.class, bundle);
        });
    }


}
