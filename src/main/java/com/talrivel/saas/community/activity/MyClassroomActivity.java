/*
 * Hosts the classroom list. initData places a new MyClassroomFragment into the my_classroom
 * container and makes the back view finish the activity. The rest of the screen's behaviour comes
 * from that fragment.
 */
package com.talrivel.saas.community.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.fragment.MyClassroomFragment;

public class MyClassroomActivity extends BaseActivity {
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add places the fragment without removing anything already in the container.
        transaction.add(R.id.my_classroom, new MyClassroomFragment());
        transaction.commit();
        findViewById(R.id.my_classroom_back).setOnClickListener(view -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_classroom;
    }
}
