package com.talrivel.saas.exam.acticity;

import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;

/**
 * 后台阅卷: shown after a paper with subjective questions is handed in and has to be marked by a
 * teacher. It closes the finished exam screen so back does not return into it; no extras.
 */
public class BackstageReviewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_backstage_review;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.backstage_review_back).setOnClickListener(v -> finish());
        findViewById(R.id.backstage_review_done).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
    }
}
