/*
 * A plain container screen. initData adds a TeacherListFragment into the teacher_content
 * container, and the back view finishes the activity.
 */
package com.talrivel.saas.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.TeacherListFragment;

public class TeacherListActivity extends BaseActivity {

    @Override
    protected void initData() {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Adds, rather than replaces, a new fragment each time initData runs.
        transaction.add(R.id.teacher_content, new TeacherListFragment());
        transaction.commit();
    }

    @OnClick(R.id.teacher_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    protected View injectTarget() {
        // Returns no inject target to the base class.
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
}
