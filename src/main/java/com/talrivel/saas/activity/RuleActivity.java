/*
 * Shows a rules-explanation screen. initData sets the toolbar title and renders the "explain"
 * string from the launching intent's extras as rich text into one TextView. The back icon finishes
 * the activity, and the other BaseActivity callbacks do nothing here.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.zzhoujay.richtext.RichText;

/**
 * 规则说明
 */
public class RuleActivity extends BaseActivity {


    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;

    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;

    @BindView(R.id.explain_tv)
    TextView explainTv;

    @Override
    public int getLayoutId() {
        return R.layout.act_rule;
    }

    @Override
    protected void initData() {
        toolbarPublicTitle.setText("规则说明");
        // The caller must put an "explain" string in the intent extras; RichText parses that
        // content's markup and draws the result into explainTv.
        Bundle bundle = getIntent().getExtras();
        String content = bundle.getString("explain");
        RichText.from(content).into(explainTv);
    }



    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }
}
