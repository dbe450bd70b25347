/*
 * Shows the user's topics as three swipeable pages under a sliding tab strip. initData first makes
 * the back button finish the page and then builds the pages. Each page is a MyTopicFragment that
 * is told which list to show through an integer "which" argument. The pager adapter pairs those
 * fragments with the titles from the myTopic string array. The pager gets its adapter before the
 * tab strip is linked to it.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.MyTopicFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTopicActivity extends BaseActivity {

    @BindView(R.id.my_topic_tab)
    SlidingTabLayout myTopicTab;
    @BindView(R.id.my_topic_view_pager)
    ViewPager myTopicViewPager;
    @BindView(R.id.my_topic_back)
    ImageView myTopicBack;


    @Override
    protected void initData() {
        myTopicBack.setOnClickListener(view -> finish());
        initTabLayout();
    }

    private void initTabLayout() {
        String[] tabTitles = getResources().getStringArray(R.array.myTopic);
        List<Fragment> data = new ArrayList<>();
        // The page index is turned into a 1-based value, so position 0 gets "which" 1 and position
        // 2 gets 3. The titles from the array are matched to these pages by index.
        for (int position = 0; position < 3; position++) {
            Bundle bundle = new Bundle();
            bundle.putInt("which", position + 1);
            MyTopicFragment tabFragment = new MyTopicFragment();
            tabFragment.setArguments(bundle);
            data.add(tabFragment);
        }
        StudyTabFragmentAdapter studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), data, Arrays.asList(tabTitles));
        myTopicViewPager.setAdapter(studyTabFragmentAdapter);
        myTopicTab.setViewPager(myTopicViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override

    protected void reloadActivity() {

    }
}
