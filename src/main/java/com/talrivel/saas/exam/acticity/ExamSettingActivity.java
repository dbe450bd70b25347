/*
 * Lets the user choose whether exam answers are shown and returns that choice to the caller. The
 * incoming EXAM_SHOW_ANSWER extra sets the checkbox inverted, so the box is checked when answers
 * are hidden. Both the back view and the back event go through finishBack. It reads the box, puts
 * the flag back under the same key and finishes with RESULTCODE.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;

public class ExamSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.exam_setting_back)
    ImageView examSettingBack;
    @BindView(R.id.exam_set_answerbox)
    CheckBox examSetAnswerbox;

    private boolean isShowAnswer = false;

    /**
     * Result code the caller receives with the answer flag; every exit through finishBack sends
     * it.
     */
    private int RESULTCODE = 802;

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_setting;
    }

    @Override
    protected void initData() {
        // Set before the listener is attached, so this initial state does not trigger
        // onCheckedChanged.
        if (getIntent().getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false)) {
            examSetAnswerbox.setChecked(false);
        } else {
            examSetAnswerbox.setChecked(true);
        }

        examSetAnswerbox.setOnCheckedChangeListener(this);

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.exam_setting_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_setting_back:
                finishBack();
                break;
        }
    }

    private void finishBack() {
        Intent intent = new Intent();
        // Recomputed from the box rather than taken from the field, so the result is correct even
        // if the listener never fired.
        if (!examSetAnswerbox.isChecked()) {
            isShowAnswer = true;
        } else {
            isShowAnswer = false;
        }
        intent.putExtra(Constant.EXAM_SHOW_ANSWER, isShowAnswer);
        setResult(RESULTCODE, intent);
        finish();
    }

    /**
     * Sends this base-class back event through finishBack, so the result is set here just as it is
     * for the back view.
     */
    @Override
    public void onBackPressedEvent() {
        finishBack();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecked means answers are shown.
        if (!b) {
            isShowAnswer = true;
        } else {
            isShowAnswer = false;
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void showDataSuccess(Object data) {


    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }
}
