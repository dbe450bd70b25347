/*
 * Shows questions in four tabs. initTablayout builds one MyQuestionFreeFragment for each question
 * type, 1 to 4, takes the tab titles from the my_question_tab string array, hands both lists to
 * StudyTabFragmentAdapter and links the tab strip to the pager. The data and callback overrides
 * are empty, so the fragments load their own content. The header offers a back button and a link
 * to QaGainsActivity.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.MyQuestionFreeFragment;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;

public class MyQuestionActivity extends BaseActivity {


    @BindView(R.id.qa_tablayout)
    SlidingTabLayout qaTablayout;
    @BindView(R.id.qa_viewpager)
    ViewPager qaViewpager;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private ArrayList fmList;
    private ArrayList titleNameList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initView() {
        initTablayout();
    }

    @Override
    protected void initData() {

    }


    private void initTablayout() {
        // The string array must hold at least four entries or the indexing below throws. The title
        // at index i pairs with the fragment of type i + 1.
        String[] tabName = getResources().getStringArray(R.array.my_question_tab);
        titleNameList = new ArrayList();
        titleNameList.add(tabName[0]);
        titleNameList.add(tabName[1]);
        titleNameList.add(tabName[2]);
        titleNameList.add(tabName[3]);
        fmList = new ArrayList();
        fmList.add(handleFragment(1));
        fmList.add(handleFragment(2));
        fmList.add(handleFragment(3));
        fmList.add(handleFragment(4));
        // The pager adapter is created only if it does not already exist.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }
        qaViewpager.setAdapter(studyTabFragmentAdapter);
        qaTablayout.setViewPager(qaViewpager);
    }

    @NonNull
    private MyQuestionFreeFragment handleFragment(int questionType) {
        MyQuestionFreeFragment fragment = new MyQuestionFreeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTION_TYPE, questionType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showDataSuccess(Object date) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.my_qa_back, R.id.qus_more_gains})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_qa_back:
                finish();
                break;
            case R.id.qus_more_gains:
                startActivity(QaGainsActivity.class);
                break;
        }
    }
}
