/*
 * Lets the user choose a shop by scanning a QR code or by opening a search screen. A scanned key
 * goes to the presenter's getTenantInfo. setTenantInfo then either opens an offline screen for an
 * expired tenant or keeps the shop details and requests the bottom navigation. When
 * setBottomNavigation arrives, the shop is saved to preferences and static fields, and the
 * previous user's session and external cache are cleared. All activities are finished and the main
 * screen starts with the fetched navigation.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.ScannerPlatformContract;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.presenter.ScannerPlatformPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.FileUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScannerSelectionPlatformActivity extends BaseActivity<ScannerPlatformPresenter, SettingEntity> implements ScannerPlatformContract.View {

    /**
     * Matched in onActivityResult so only the scanner's result leads to a tenant lookup.
     */
    private static final int SCANNER_REQUEST_CODE = 1;
    /**
     * Holds the shop kept by setTenantInfo until setBottomNavigation saves it; setBottomNavigation
     * dereferences it, so it depends on a non-expired setTenantInfo having run first.
     */
    private ShopData shopData;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.status_Layout);
    }

    @Override
    public ScannerPlatformPresenter getPresenter() {
        return new ScannerPlatformPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
    }

    @Override
    public void setTenantInfo(boolean sassExpired, String sinKey, String mobilDomain, String shopName, long shopId, String liveKey) {
        // An expired tenant leads only to TenantOfflineActivity with the shop name; no shop data
        // is stored and no navigation is requested.
        if (!sassExpired) {
            shopData = new ShopData( sinKey,  mobilDomain,  shopName,  shopId,  liveKey);
            // The static shop key is set before the navigation request and set again when that
            // request's result is handled.
            DemoApplication.shopKey = sinKey;
            mPresenter.getBottomNavigation();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.SHOP_NAME, shopName);
            startActivity(TenantOfflineActivity.class, bundle);
        }
    }

    @Override
    public void setBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> entity, int tabIndex) {
        // Persists the chosen shop's key, domain, name, id and live key, and copies the domain and
        // live key into Address's static fields.
        PreferencesUtils.putBoolean(this, Constant.SELECTED, true);
        PreferencesUtils.putString(this, Constant.SHOP_KEY, shopData.getSinKey());
        PreferencesUtils.putString(this, Constant.H5URL, shopData.getMobilDomain());
        PreferencesUtils.putString(this, Constant.SHOP_NAME, shopData.getShopName());
        PreferencesUtils.putLong(this, Constant.SHOP_ID, shopData.getShopId());
        PreferencesUtils.putString(this, Constant.LIVE_ID,shopData.getLiveKey());
        Address.H5URL = shopData.getMobilDomain();
        Address.LIVE_ID = shopData.getLiveKey();
        //还原成默认用户
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        //清除用户登录令牌
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        //真实姓名
        PreferencesUtils.putString(this, Constant.REAL_NAME, "");
        //身份证号码
        PreferencesUtils.putString(this, Constant.ID_NO, "");
        //当前时间
        PreferencesUtils.putLong(this, "currentTime", 0L);

        DemoApplication.userLoginToken = "";
        DemoApplication.shopKey = shopData.getSinKey();
        //清除外部缓存目录
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);

        // The reset message and the LoginEvent are posted before finishAllActivity, while the
        // other screens are still open.
        Message message = new Message();
        message.what = Constant.UPDATE_USERINFO;
        message.arg1 = Constant.RESET_USERINFO;
        EventBus.getDefault().post(message);
        //通知退出登录并关闭所有页面
        EventBus.getDefault().post(new LoginEvent());
        AppManager.getAppManager().finishAllActivity();

        Bundle bundle = new Bundle();

        // The navigation list reaches MainActivity through a static field; the bundle passed along
        // is empty.
        DemoApplication.navigation = entity;
        startActivity(MainActivity.class, bundle);
        finish();
    }

    /**
     * Holds the tenant values from setTenantInfo; it is set only through the constructor and read
     * through getters.
     */
    static class ShopData {
        private String sinKey;
        private String mobilDomain;
        private String shopName;
        private long shopId;
        private String liveKey;

        public ShopData(String sinKey, String mobilDomain, String shopName, long shopId,String liveKey) {
            this.sinKey = sinKey;
            this.mobilDomain = mobilDomain;
            this.shopName = shopName;
            this.shopId = shopId;
            this.liveKey = liveKey;
        }

        public String getSinKey() {
            return sinKey;
        }

        public String getMobilDomain() {
            return mobilDomain;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLiveKey() {
            return liveKey;
        }

        public long getShopId() {
            return shopId;
        }
    }

    @OnClick({R.id.enter_by_scanner, R.id.enter_by_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter_by_scanner:
                // request emits one combined boolean, so denying any of the three permissions
                // shows the toast and the scanner is not opened.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                startActivityForResult(new Intent(this, ScannerCodeActivity.class), SCANNER_REQUEST_CODE);
                            } else {
                                ToastUtil.show("扫码需要您授权相机的使用权限", 0);
                            }
                        });
                break;
            case R.id.enter_by_search:
                // The search screen is started without a request code, so it sends nothing back to
                // onActivityResult here.
                startActivity(new Intent(this, SelectionPlatformActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SCANNER_REQUEST_CODE) {
            // The key is the "shopKey" extra that ScannerCodeActivity sets before it finishes with
            // RESULT_OK.
            String shopKey = data.getStringExtra("shopKey");
            mPresenter.getTenantInfo(shopKey);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner_selection_layout;
    }

    @Override
    protected void reloadActivity() {

    }
}
