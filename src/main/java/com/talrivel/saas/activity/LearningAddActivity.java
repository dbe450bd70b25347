package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.GuideChooseLessonOne;
import com.talrivel.saas.fragment.GuideChooseLessonTwo;
import com.talrivel.saas.util.Constant;

/**
 * 添加学习专业: hosts one guide step in "learning" mode. Extra LEARNING_FLAG (int):
 * LEARNING_SUB hosts GuideChooseLessonOne, which returns result 0x45 with SUBJECT_ID (the chosen
 * major); LEARNING_SUB_CHILD hosts GuideChooseLessonTwo over the majors in SUBJECT_IDS (String),
 * which returns result 70 with SUBJECT_CHILD_IDS. The fragments set the result and finish this
 * screen themselves.
 */
public class LearningAddActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_add;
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
        findViewById(R.id.learning_add_back).setOnClickListener(v -> finish());
        int flag = getIntent().getIntExtra(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
        TextView title = findViewById(R.id.learning_add_title);
        if (getSupportFragmentManager().findFragmentById(R.id.learning_add_fragment) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(Constant.LEARNING_FLAG, flag);
        Fragment fragment;
        if (flag == Constant.LEARNING_SUB_CHILD) {
            title.setText("选择科目");
            args.putString(Constant.SUBJECT_IDS, getIntent().getStringExtra(Constant.SUBJECT_IDS));
            fragment = new GuideChooseLessonTwo();
        } else {
            title.setText("选择专业");
            fragment = new GuideChooseLessonOne();
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.learning_add_fragment, fragment).commit();
    }

    @Override
    protected void initData() {
    }
}
