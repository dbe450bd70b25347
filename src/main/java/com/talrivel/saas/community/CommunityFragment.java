/*
 * Shows the community screen as four swipeable pages under a sliding tab strip. initView builds
 * the pager adapter from a list of titles and a list of fragments, then hands the pager to the tab
 * strip. initData and doRetry do nothing here.
 */
package com.talrivel.saas.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {
    @BindView(R.id.community_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.community_viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_community;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        initTabLayout();
    }

    private void initTabLayout() {
        // The two lists are filled in matching order, so the title added first goes with
        // AllTopicFragment and the one added last goes with ClassroomFragment.
        ArrayList<String> tabTitle = new ArrayList<>();
        tabTitle.add("全部话题");
        tabTitle.add("精彩图说");
        tabTitle.add("热门问答");
        tabTitle.add("热门班级");

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AllTopicFragment());
        fragmentList.add(new GoodTopicFragment());
        fragmentList.add(new QuestionFragment());
        fragmentList.add(new ClassroomFragment());

        viewpager.setAdapter(new StudyTabFragmentAdapter(getChildFragmentManager(), fragmentList, tabTitle));
        // The tab strip takes its tabs from the pager's adapter, so the adapter is set before the
        // pager is passed to the strip.
        tabLayout.setViewPager(viewpager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void doRetry() {

    }
}
