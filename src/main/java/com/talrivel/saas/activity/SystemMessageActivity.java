/*
 * Hosts SystemMessageFragment as this screen's content: initData adds it to the
 * fragment_message_center container with its showBack argument set to true, and the other hooks do
 * nothing.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.SystemMessageFragment;

public class SystemMessageActivity extends BaseActivity {
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SystemMessageFragment messageFragment = new SystemMessageFragment();
        // The arguments are set before the transaction, so the fragment can read showBack when it
        // is created.
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", true);
        messageFragment.setArguments(bundle);
        // This uses add, not replace, so each run of initData puts one more fragment into the
        // container.
        fragmentTransaction.add(R.id.fragment_message_center, messageFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }
}
