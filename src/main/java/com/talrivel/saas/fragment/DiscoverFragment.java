/*
 * Shows a menu whose five entries each open a separate list activity. All the wiring comes from
 * the layout and the @OnClick handler, so the lifecycle hooks are empty.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.ClassroomLiveListActivity;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.InformationListActivity;
import com.talrivel.saas.activity.LiveListActivity;
import com.talrivel.saas.activity.TeacherListActivity;
import com.talrivel.saas.base.BaseFragment;

public class DiscoverFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discover;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * Nothing to set up here, because the layout and the click binding cover all of this screen's
     * behavior.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void doRetry() {

    }

    /**
     * Picks the activity by the clicked view's id and starts it from the host activity; any id
     * other than the five bound ones is ignored.
     */
    @OnClick({R.id.discover_course, R.id.discover_classroom_live, R.id.discover_live, R.id.discover_teacher, R.id.discover_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discover_course:
                startActivity(new Intent(requireActivity(), CourseListActivity.class));
                break;
            case R.id.discover_classroom_live:
                startActivity(new Intent(requireActivity(), ClassroomLiveListActivity.class));
                break;
            case R.id.discover_live:
                startActivity(new Intent(requireActivity(), LiveListActivity.class));
                break;
            case R.id.discover_teacher:
                startActivity(new Intent(requireActivity(), TeacherListActivity.class));
                break;
            case R.id.discover_news:
                startActivity(new Intent(requireActivity(), InformationListActivity.class));
                break;
            default:
                break;
        }
    }
}
