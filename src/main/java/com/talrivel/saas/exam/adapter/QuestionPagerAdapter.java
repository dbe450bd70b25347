package com.talrivel.saas.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per question fragment, in list order. The fragments are built by the exam screens
 * and kept alive by the pager, so a page keeps its answers when it scrolls out of view.
 */
public class QuestionPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public QuestionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
