/*
 * Sends the user's correction text for one question through a signed request, with the images
 * field left empty. The text is trimmed and checked, put into ParameterUtils' map to build the
 * sign, and passed again as the call's own fields. The request runs on the io scheduler and its
 * result comes back on the main thread. The Disposable is kept so unRegisterSomething can cancel a
 * request still in flight.
 */
package com.talrivel.saas.exam.acticity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 试题纠错: the user describes what is wrong with the question EXAM_QUESTION_ID_KEY (int) and the
 * text is sent to api/exam/record/saveExamQuestionCorrect. No pictures are attached. Success
 * toasts the server message and closes the screen.
 */
public class ErrorCorrectionActivity extends BaseActivity {

    private EditText contentEdit;
    private int questionId;
    /**
     * Null until the first submit, which is why unRegisterSomething checks it before disposing.
     */
    private Disposable request;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_correction_content);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        // A missing extra gives question id 0.
        questionId = getIntent().getIntExtra(Constant.EXAM_QUESTION_ID_KEY, 0);
        contentEdit = findViewById(R.id.error_correction_edit);
        findViewById(R.id.error_correction_back).setOnClickListener(v -> finish());
        findViewById(R.id.error_correction_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入纠错内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading view stays until one of the two callbacks calls showContentView.
        showLoadingView();
        String userId = String.valueOf(localUserId);
        // The map is cleared before the fields are put, so the sign covers only this request's
        // values. Those same values are then passed to the call.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("images", "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp is read from the same map the sign was computed over.
        request = RetrofitUtil.getDemoApi()
                .errorCurrection("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                        userId, String.valueOf(questionId), content, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    showContentView();
                    Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                    // The server message is shown either way. Only a success closes the screen, so
                    // after a refusal the text stays for another try.
                    if (entity.isSuccess()) {
                        finish();
                    }
                }, throwable -> {
                    Log.e("zqerror", "提交试题纠错异常:" + throwable.getMessage());
                    // On an error the typed text is kept and the screen stays open.
                    showContentView();
                    Toast.makeText(this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void unRegisterSomething() {
        if (request != null) request.dispose();
    }
}
