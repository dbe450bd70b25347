/*
 * Shows a two-level list of subjects fetched through the presenter, fully expanded, and sends the
 * chosen parent and child ids back to the presenter. examSitesPresenter is only assigned in
 * getPresenter, so that must run before initView attaches it and before initData and
 * reloadActivity request subjects. showDataSuccess turns the response into top-level entries with
 * their children attached, then builds the adapter and expands it. A child click reaches
 * setSubject through onLoreIdClick, and showSetSubjectSuccess either finishes with RESULT_OK or
 * shows the server message.
 */
package com.talrivel.saas.exam.acticity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.LearningActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamSubjectAdapter;
import com.talrivel.saas.exam.contract.ExamSitesContract;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.presenter.ExamSitesPresenter;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.ExamSubjectTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class ExamSubjectNewAct extends BaseActivity<ExamSitesPresenter, ExamSelectSubject> implements ExamSitesContract.View, ExamSubjectAdapter.OnLoreIdClickListener {
    @BindView(R.id.exam_sites_recyclerView)
    RecyclerView examSitesRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ExamSitesPresenter examSitesPresenter;
    private ExamSubjectAdapter examSubjectAdapter;
    private LinearLayoutManager manager;
    private Bundle bundle;
    private ArrayList<MultiItemEntity> leveloneDatas;

    /**
     * Launches this screen from any Context; the type argument travels as the "type" intent extra.
     */
    public static void start(Context context, int type) {

        Intent intent = new Intent(context, ExamSubjectNewAct.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the same request as initData; the result again arrives in showDataSuccess, which
        // rebuilds the whole list.
        examSitesPresenter.getExamSubject();
    }

    @Override
    public ExamSitesPresenter getPresenter() {
        // Each call creates a new presenter and replaces the field, so initView and the callbacks
        // use whichever instance was created last.
        examSitesPresenter = new ExamSitesPresenter(this);
        return examSitesPresenter;
    }

    @Override
    protected void initView() {
        bundle = new Bundle();
        examSitesPresenter.attachView(this, this);
        // The layout manager is created here but only attached to the RecyclerView in
        // showDataSuccess, after the adapter is set.
        manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        tvTitle.setText("选择专业");
    }

    @Override
    protected void initData() {
        examSitesPresenter.getExamSubject();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(ExamSelectSubject t) {
        // Every successful load builds a fresh adapter instead of updating the old one. expandAll
        // runs last so the child rows are inserted into the data the new adapter already holds.
        List<MultiItemEntity> mData = generateDatas(t);
        examSubjectAdapter = new ExamSubjectAdapter(mData);
        examSubjectAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSubjectAdapter);
        examSitesRecyclerView.setLayoutManager(manager);
        examSubjectAdapter.expandAll();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String msg) {

    }

    /**
     * Reuses one list field, clearing it on later calls, so each call returns the same list
     * object. Only top-level entries go into the list; children are attached with addSubItem, and
     * expandAll later inserts them as rows.
     */
    private ArrayList<MultiItemEntity> generateDatas(ExamSelectSubject t) {
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        List<ExamSelectSubject.EntityBean> mDatas = t.getEntity();
        for (int i = 0; i < mDatas.size(); i++) {
            leveloneDatas.add(mDatas.get(i));
            // Children are attached only when a child list exists and the entry has no sub items
            // yet. This keeps a repeated load of the same entity objects from duplicating them.
            // Example: an entry with 3 children gets 3 sub items on the first pass and still has 3
            // after a second pass.
            if (mDatas.get(i).getChildSubjectList() != null && !mDatas.get(i).hasSubItem()) {
                for (int j = 0; j < mDatas.get(i).getChildSubjectList().size(); j++) {
                    mDatas.get(i).addSubItem(mDatas.get(i).getChildSubjectList().get(j));
                }
            }
        }

        return leveloneDatas;
    }

    @OnClick({R.id.exam_sites_back, R.id.exam_tips})
    public void onViewClicked(View view) {
        // Back closes the screen. Tips opens a dialog whose settings callback starts
        // LearningActivity.
        switch (view.getId()) {
            case R.id.exam_sites_back:
                finish();
                break;
            case R.id.exam_tips:
                ExamSubjectTipsDialog dialog = new ExamSubjectTipsDialog();
                dialog.setOnSettingClickListener(() -> startActivity(LearningActivity.class));
                dialog.show(getSupportFragmentManager(), "ExamTipsDialog");
                break;
        }
    }

    @Override
    //提交成功之后回调，然后finish
    public void showSetSubjectSuccess(ExamSelectSubject t) {
        // On failure the screen stays open so the user can pick again, and the server message is
        // shown as a short toast.
        if (t.isSuccess()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            ToastUtil.show(t.getMessage(),Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoreIdClick(int fatherId, int loreId) {
        // Both ids are sent as strings; the submit result comes back through
        // showSetSubjectSuccess.
        examSitesPresenter.setSubject(String.valueOf(fatherId), String.valueOf(loreId));
    }
}
