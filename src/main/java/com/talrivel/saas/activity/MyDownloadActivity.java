/*
 * Hosts a DownloadShopFragment, created with an empty argument bundle, in the fragment_content
 * container under a tinted status bar, and makes the back view finish the activity.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.DownloadShopFragment;

/**
 * 离线下载
 */

public class MyDownloadActivity extends BaseActivity {
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.col_3e83e5));
    }

    @Override
    protected void initData() {
        // The fragment is added, not replaced, in one committed transaction, so running initData
        // again would stack a second fragment in the same container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DownloadShopFragment fragment = new DownloadShopFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_content, fragment);
        transaction.commit();
        findViewById(R.id.shop_download_back).setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_downlaod;
    }

    @Override
    protected void reloadActivity() {

    }
}
