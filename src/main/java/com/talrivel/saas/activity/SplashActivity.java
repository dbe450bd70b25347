/*
 * Decides where the app goes at launch. It shares SelectionPlatformPresenter with the school
 * picker but acts only on its checkTenant and setBottomNavigation answers. initData first handles
 * the MOVE_TO_SPLASH case, then stores an install id if there is none. A start with no chosen
 * school goes to ScannerSelectionPlatformActivity; otherwise the stored SHOP_ID is checked.
 * checkTenant either opens TenantOfflineActivity with the stored school name or asks for the
 * bottom tabs, which setBottomNavigation stores in DemoApplication.navigation before MainActivity
 * opens.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SelectionPlatformContract;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.presenter.SelectionPlatformPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.List;
import java.util.UUID;

/**
 * The launcher. A first start chooses a school; later starts check that the school's service is
 * still valid, fetch its bottom tabs and open MainActivity. Opened again from About
 * (MOVE_TO_SPLASH) it only shows itself and returns.
 */
public class SplashActivity extends BaseActivity<SelectionPlatformPresenter, SelectionPlatformEntity> implements SelectionPlatformContract.View {

    /**
     * This delay is used only when the splash is reopened with MOVE_TO_SPLASH.
     */
    private static final long SHOW_MILLIS = 1500;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected View injectTarget() {
        // Returns no view for the loading and error states.
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public SelectionPlatformPresenter getPresenter() {
        return new SelectionPlatformPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        if (getIntent().getBooleanExtra(Constant.MOVE_TO_SPLASH, false)) {
            // Closes after 1.5 s and returns before the install id or the school is touched.
            new Handler().postDelayed(this::finish, SHOW_MILLIS);
            return;
        }
        // The install id is written once and sent as mobileId with the home pop-up request.
        if (PreferencesUtils.getString(this, Constant.INSTALL_ID).isEmpty()) {
            PreferencesUtils.putString(this, Constant.INSTALL_ID, UUID.randomUUID().toString());
        }
        // A stored school needs both the SELECTED flag and a non-empty SHOP_KEY. If either is
        // missing, the school has to be chosen again.
        if (!PreferencesUtils.getBoolean(this, Constant.SELECTED)
                || PreferencesUtils.getString(this, Constant.SHOP_KEY).isEmpty()) {
            startActivity(ScannerSelectionPlatformActivity.class);
            finish();
            return;
        }
        mPresenter.checkTenant(PreferencesUtils.getLong(this, Constant.SHOP_ID));
    }

    @Override
    public void checkTenant(boolean expired) {
        if (expired) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.SHOP_NAME, PreferencesUtils.getString(this, Constant.SHOP_NAME));
            startActivity(TenantOfflineActivity.class, bundle);
            finish();
        } else {
            mPresenter.getBottomNavigation();
        }
    }

    @Override
    public void setBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> list, int version) {
        DemoApplication.navigation = list;
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void setTenantInfo(boolean isSuccess, String failureCause, String schoolName, String schoolLogo, long schoolId, String schoolCode) {
    }
}
