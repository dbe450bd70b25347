/*
 * Screen that starts a wrong-question exam for one subject in one of three modes. The subject id
 * arrives as an intent extra set by start. Each mode button first checks whether the local user id
 * is the default one and, if so, opens login. Otherwise it asks the presenter to start the exam
 * with mode code 1, 2 or 3. The presenter answers through showErrorExam, which opens
 * ExamBeginAcitivity with the returned entity.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.contract.ExamErrorTestContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionContentEntity;
import com.talrivel.saas.exam.presenter.ExamErrorTestPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.login.LoginActivity;

/**
 * 错题考试
 */
public class ExamErrorTestActivity extends BaseActivity<ExamErrorTestPresenter, QuestionContentEntity> implements ExamErrorTestContract.View {


    /**
     * Built in getPresenter. initView dereferences it, so it relies on getPresenter having run
     * first.
     */
    private ExamErrorTestPresenter examErrorTestPresenter;
    private String subjectId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_state_view);
    }

    /**
     * Stores subjectId under the key "subjectId", the same key initData reads back.
     */
    public static void start(Context context, String subjectId) {
        Intent intent = new Intent(context, ExamErrorTestActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    public ExamErrorTestPresenter getPresenter() {
        examErrorTestPresenter = new ExamErrorTestPresenter(this);
        return examErrorTestPresenter;
    }

    @Override
    protected void initView() {
        examErrorTestPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        subjectId = getIntent().getStringExtra("subjectId");
    }

    @OnClick({R.id.exam_error_test_back, R.id.error_sort, R.id.error_random, R.id.error_high_frequency})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_error_test_back:
                finish();
                break;
            case R.id.error_sort:
                // A localUserId equal to Constant.USERDEFAULTID counts as not logged in. The exam
                // request is skipped, and LoginActivity opens with bundleHere.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // Sorted order sends mode "1", random sends "2" and high frequency sends "3",
                    // all as strings.
                    mPresenter.startErrorExam(subjectId, String.valueOf(1));
                }
                break;
            case R.id.error_random:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    mPresenter.startErrorExam(subjectId, String.valueOf(2));
                }
                break;
            case R.id.error_high_frequency:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    mPresenter.startErrorExam(subjectId, String.valueOf(3));
                }
                break;
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void showDataSuccess(QuestionContentEntity questionContentEntity) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_error_test;
    }

    @Override
    public void showErrorExam(CreateCustomExamEntity examEntity) {
        // Passes the entity's payload to ExamBeginAcitivity.start; this screen stays open
        // underneath.
        ExamBeginAcitivity.start(this, examEntity.getEntity());
    }
}
