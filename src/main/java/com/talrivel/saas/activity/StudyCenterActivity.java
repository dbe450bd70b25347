package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.StudyCenterFragment;

/**
 * 学习中心 opened from the Me page: hosts StudyCenterFragment with "showBack" set, so the fragment
 * shows its back button (which finishes this screen). The fragment reaches showLogoutDialog
 * through a cast to this class.
 */
public class StudyCenterActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_center;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.study_center_fragment) == null) {
            StudyCenterFragment fragment = new StudyCenterFragment();
            Bundle args = new Bundle();
            args.putBoolean("showBack", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.study_center_fragment, fragment).commit();
        }
    }

    @Override
    protected void initData() {
    }
}
