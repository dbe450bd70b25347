package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;

/**
 * Shown when the chosen school's service has expired: nothing of it is stored, and the user can
 * only choose another school.
 */
public class TenantOfflineActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tenant_offline;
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
        String shopName = getIntent().getStringExtra(Constant.SHOP_NAME);
        ((TextView) findViewById(R.id.tenant_offline_name)).setText(shopName);
        findViewById(R.id.tenant_offline_back).setOnClickListener(v -> finish());
        findViewById(R.id.tenant_offline_choose).setOnClickListener(v -> {
            startActivity(ScannerSelectionPlatformActivity.class);
            finish();
        });
    }
}
