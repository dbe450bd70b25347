/*
 * Lets the user pick a school from the list that getTenantList loads, or by typing its key. A list
 * pick is checked with checkTenant on the school's id, then looked up by its sinkey with
 * getTenantInfo; a typed key goes straight to getTenantInfo. setTenantInfo holds the school's
 * details and sets DemoApplication.shopKey, then asks for the bottom navigation. Only when
 * setBottomNavigation answers are the details written to preferences and Address, the user logged
 * out and MainActivity started.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.SelectionPlatformContract;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.presenter.SelectionPlatformPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Chooses a school from the platform's list, or by its key. A school whose service has expired
 * opens TenantOfflineActivity; any other becomes the app's shop and MainActivity starts afresh.
 */
public class SelectionPlatformActivity extends BaseActivity<SelectionPlatformPresenter, SelectionPlatformEntity> implements SelectionPlatformContract.View {

    /**
     * Each row shows only the shop name. showDataSuccess replaces the rows.
     */
    private final BaseQuickAdapter<SelectionPlatformEntity.EntityBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<SelectionPlatformEntity.EntityBean, BaseViewHolder>(R.layout.item_selection_platform) {
                @Override
                protected void convert(BaseViewHolder helper, SelectionPlatformEntity.EntityBean item) {
                    helper.setText(R.id.item_platform_name, item.getShopName());
                }
            };
    /** The school picked from the list, until its due time is checked. */
    private SelectionPlatformEntity.EntityBean picked;
    /**
     * These five fields hold the details from setTenantInfo until setBottomNavigation writes them
     * to preferences.
     */
    private String sinKey;
    private String mobileDomain;
    private String shopName;
    private long shopId;
    private String liveKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selection_platform;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.platform_content);
    }

    @Override
    protected void reloadActivity() {
        // A retry reloads the school list.
        mPresenter.getTenantList();
    }

    @Override
    public SelectionPlatformPresenter getPresenter() {
        return new SelectionPlatformPresenter();
    }

    @Override
    protected void initView() {
        RecyclerView list = findViewById(R.id.platform_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // picked is set before checkTenant is sent because that callback reads it. A second
            // tap before the answer replaces it.
            picked = adapter.getItem(position);
            mPresenter.checkTenant(picked.getId());
        });
        findViewById(R.id.platform_back).setOnClickListener(v -> finish());
        EditText key = findViewById(R.id.platform_key);
        findViewById(R.id.platform_search).setOnClickListener(v -> {
            String text = key.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShort("请输入机构码");
            } else {
                // A typed key skips checkTenant. Expiry is then reported only by the flag passed
                // to setTenantInfo.
                mPresenter.getTenantInfo(text);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        mPresenter.getTenantList();
    }

    @Override
    public void showDataSuccess(SelectionPlatformEntity entity) {
        adapter.setNewData(entity.getEntity());
    }

    @Override
    public void checkTenant(boolean expired) {
        if (expired) {
            // Relies on picked, which only a list tap sets. That tap is the only place checkTenant
            // is called in this class.
            openOffline(picked.getShopName());
        } else {
            mPresenter.getTenantInfo(picked.getSinkey());
        }
    }

    @Override
    public void setTenantInfo(boolean expired, String sinKey, String mobileDomain, String shopName, long shopId, String liveKey) {
        // An expired school opens the offline page, and the fields, shopKey and stored preferences
        // are left unchanged.
        if (expired) {
            openOffline(shopName);
            return;
        }
        this.sinKey = sinKey;
        this.mobileDomain = mobileDomain;
        this.shopName = shopName;
        this.shopId = shopId;
        this.liveKey = liveKey;
        // shopKey changes before getBottomNavigation is asked, while the preferences still hold
        // the previous school until that answer arrives.
        DemoApplication.shopKey = sinKey;
        mPresenter.getBottomNavigation();
    }

    @Override
    public void setBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> list, int version) {
        // The chosen school replaces the last one, and whoever was logged in there is logged out.
        PreferencesUtils.putBoolean(this, Constant.SELECTED, true);
        PreferencesUtils.putString(this, Constant.SHOP_KEY, sinKey);
        PreferencesUtils.putString(this, Constant.H5URL, mobileDomain);
        PreferencesUtils.putString(this, Constant.SHOP_NAME, shopName);
        PreferencesUtils.putLong(this, Constant.SHOP_ID, shopId);
        PreferencesUtils.putString(this, Constant.LIVE_ID, liveKey);
        Address.H5URL = mobileDomain;
        Address.LIVE_ID = liveKey;
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        PreferencesUtils.putString(this, Constant.REAL_NAME, "");
        PreferencesUtils.putString(this, Constant.ID_NO, "");
        DemoApplication.userLoginToken = "";
        // Posts a reset message and a LoginEvent so that subscribers of either event can clear the
        // user data they show.
        Message message = new Message();
        message.what = Constant.UPDATE_USERINFO;
        message.arg1 = Constant.RESET_USERINFO;
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new LoginEvent());
        // All activities are closed before MainActivity starts, so the new MainActivity is not
        // among them. The tab list is stored just before it opens.
        AppManager.getAppManager().finishAllActivity();
        DemoApplication.navigation = list;
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * Unlike the checks in SplashActivity, this leaves the picker open beneath the offline page.
     */
    private void openOffline(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.SHOP_NAME, name);
        startActivity(TenantOfflineActivity.class, bundle);
    }
}
