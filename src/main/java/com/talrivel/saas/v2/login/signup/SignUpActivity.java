/*
 * Sign-up screen that takes a mobile number, requires agreement to two linked documents, and then
 * asks the presenter to send a registration code. initData attaches the presenter and builds the
 * agreement sentence with two clickable titles. A valid submit shows VerCodeDialog. Only that
 * dialog's success listener calls SignUpPresenter.sendVerCode, whose result returns through
 * verCodeSend. verCodeSend either opens CodeInputActivity with the number or shows the error
 * message.
 */
package com.talrivel.saas.v2.login.signup;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.ProtocolActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;
import com.talrivel.saas.v2.login.codelogin.CodeInputActivity;
import com.talrivel.saas.v2.login.codelogin.VerCodeDialog;

public class SignUpActivity extends BaseActivity<SignUpPresenter, LoginByCodeEntity> implements SignUpContract.View {
    @BindView(R.id.sign_up_account_input)
    EditText accountInput;
    @BindView(R.id.sign_up_agreement_check)
    CheckBox agreementCheck;
    @BindView(R.id.sign_up_agreement)
    TextView agreementText;

    @Override
    public SignUpPresenter getPresenter() {
        // Returns a new SignUpPresenter on every call rather than a shared instance.
        return new SignUpPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.sign_up_content);
    }

    @Override
    protected void initData() {
        // Attaching first gives the presenter its view before any click can reach sendVerCode,
        // which uses mView.
        mPresenter.attachView(this, this);
        SpannableString userAgreement = new SpannableString("《用户服务协议》");
        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        // Both spans open ProtocolActivity; the privacy span adds isPrivacy=true so that activity
        // can tell the two requests apart.
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(SignUpActivity.this, ProtocolActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Setting only the color without calling super skips ClickableSpan's default
                // underline, so the titles show in the main color without one.
                ds.setColor(ContextCompat.getColor(SignUpActivity.this, R.color.main_color));
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(SignUpActivity.this, ProtocolActivity.class);
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(SignUpActivity.this, R.color.main_color));
            }
        };
        // Each span covers its whole string, from 0 to its length. The appended SpannableStrings
        // keep their spans inside the builder, so only the two bracketed titles respond to taps.
        userAgreement.setSpan(userAgreementSpan, 0, userAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(privacySpan, 0, privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读并同意").append(userAgreement).append("和").append(privacyPolicy).append("。");

        // Without LinkMovementMethod the TextView would not pass touches on to the ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void verCodeSend(boolean isSuccess, String msg, String mobile) {
        // On success mobile is the number that was sent; on failure it is null and msg carries the
        // server's message or the exception's message.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.setClass(SignUpActivity.this, CodeInputActivity.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.sign_up_back, R.id.sign_up_get})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.sign_up_back:
                finish();
                break;
            case R.id.sign_up_get:
                //获取手机号
                String mobile = accountInput.getText().toString().trim();

                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a minimum length of 11 and a leading "1" are checked. "13800000000" passes
                // and "23800000000" fails on its first digit. A 12-character input starting with
                // "1" also passes.
                if (mobile.length() < 11 || !mobile.startsWith("1")) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The agreement check comes last, so an invalid number is reported even when the
                // box is unchecked.
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                VerCodeDialog dialog = new VerCodeDialog();
                // The presenter is called from the dialog's success listener, not directly here;
                // the lambda captures the trimmed number.
                dialog.setOnSuccessListener(() -> mPresenter.sendVerCode(mobile));
                dialog.show(getSupportFragmentManager(), "VerCodeDialog");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }
}
