/*
 * Loads the exam subjects, shows them as a two-level expandable list, and opens a practice or
 * error-test screen for the tapped subject. start puts a type in the intent. onLoreIdClick reads
 * it back, opening ExamPracticeActivity for type 1 and ExamErrorTestActivity otherwise. The
 * presenter built in getPresenter is kept in a field that initView, initData and reloadActivity
 * all use, so getPresenter must run before them. Each successful load rebuilds the adapter from
 * the subject tree.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamSubjectAdapter;
import com.talrivel.saas.exam.contract.ExamSitesContract;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.presenter.ExamSitesPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExamSubjectActivity extends BaseActivity<ExamSitesPresenter,ExamSelectSubject> implements ExamSitesContract.View, ExamSubjectAdapter.OnLoreIdClickListener {

    @BindView(R.id.exam_sites_recyclerView)
    RecyclerView examSitesRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private LinearLayoutManager manager;
    /**
     * Set only in getPresenter and null until then.
     */
    private ExamSitesPresenter examSitesPresenter;
    private ExamSubjectAdapter examSubjectAdapter;
    /**
     * Top-level list reused across loads: it is cleared and refilled rather than replaced.
     */
    private ArrayList<MultiItemEntity> leveloneDatas;
    private Bundle bundle;

    public static void start(Context context, int type) {

        Intent intent = new Intent(context, ExamSubjectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }



    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Retries the same subject request that initData makes.
        examSitesPresenter.getExamSubject();
    }

    @Override
    public ExamSitesPresenter getPresenter() {
        examSitesPresenter = new ExamSitesPresenter(this);
        return examSitesPresenter;

    }
    @Override
    protected void initView() {
        bundle = new Bundle();
        examSitesPresenter.attachView(this,this);
        // The manager is created here but attached in showDataSuccess together with the adapter.
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tvTitle.setText("选择专业");
    }

    @Override
    public void showSetSubjectSuccess(ExamSelectSubject examSelectSubject) {

    }

    @Override
    protected void initData() {
        examSitesPresenter.getExamSubject();
    }

    @Override
    public void showDataSuccess(ExamSelectSubject examSelectSubject) {
        ArrayList<MultiItemEntity> multiItemEntities;
        multiItemEntities = generateDatas(examSelectSubject);
        // A new adapter is made on every success; expandAll then opens every parent so child
        // subjects show at once.
        examSubjectAdapter = new ExamSubjectAdapter(multiItemEntities);
        examSubjectAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSubjectAdapter);
        examSitesRecyclerView.setLayoutManager(manager);
        examSubjectAdapter.expandAll();



    }

    @Override
    public void setAdapter() {

    }
    private ArrayList<MultiItemEntity> generateDatas(ExamSelectSubject examSelectSubject) {
        // Builds the flat list of parents; each parent carries its children as sub items for the
        // expandable adapter.
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }

        List<ExamSelectSubject.EntityBean> entityBeans = examSelectSubject.getEntity();
        for (int i = 0; i < entityBeans.size(); i++) {
            leveloneDatas.add(entityBeans.get(i));
            // Children are added only when a child list exists and the parent has no sub items
            // yet, so a bean reused across calls does not get its children twice.
            if (entityBeans.get(i).getChildSubjectList()!=null&&!entityBeans.get(i).hasSubItem()){
                for (int j = 0;j<entityBeans.get(i).getChildSubjectList().size();j++){
                    entityBeans.get(i).addSubItem(entityBeans.get(i).getChildSubjectList().get(j));
                }
            }
        }
        return leveloneDatas;
    }

    @Override
    public void showDataError(String message) {

    }



    @OnClick(R.id.exam_sites_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onLoreIdClick(int childSubjectId, int subjectId) {
        // A missing type defaults to 0, which takes the error-test branch.
        if (getIntent().getIntExtra("type", 0) == 1) {
            ExamPracticeActivity.start(this, String.valueOf(subjectId));
        } else {
            ExamErrorTestActivity.start(this, String.valueOf(subjectId));
        }
    }
}
