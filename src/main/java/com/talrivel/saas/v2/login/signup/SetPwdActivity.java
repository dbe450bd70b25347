/*
 * Screen where the user types a new password twice; clicks on the back and submit views both go to
 * one handler. On submit both inputs are trimmed and then checked in a fixed order. Only the first
 * check that fails is shown, as a toast, so the user sees one message at a time. A pair that
 * passes every check only produces a progress toast in this handler.
 */
package com.talrivel.saas.v2.login.signup;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;

public class SetPwdActivity extends BaseActivity<SetPwdPresenter, LoginByCodeEntity> implements SetPwdContract.View {
    @BindView(R.id.set_pwd_input)
    EditText pwdInput;
    @BindView(R.id.set_confirm_input)
    EditText confirmPwdInput;

    @Override
    protected View injectTarget() {
        // Returns the content container looked up by id; findViewById gives null if the current
        // layout has no view with that id.
        return findViewById(R.id.set_pwd_content);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.set_pwd_back, R.id.set_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_pwd_back:
                finish();
                break;
            case R.id.set_pwd:
                // Trimming makes a password of only spaces count as empty, and leading or trailing
                // spaces never reach the checks below.
                String pwd = pwdInput.getText().toString().trim();
                String confirmPwd = confirmPwdInput.getText().toString().trim();

                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is counted after trimming: "  abc12 " becomes "abc12", five characters,
                // so it is rejected.
                if (pwd.length() < 6) {
                    Toast.makeText(context, "密码不可少于6位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // TextUtils.equals compares the characters, not the object identity, so two
                // separately read strings with the same text pass.
                if (!TextUtils.equals(pwd, confirmPwd)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "注册中...", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }
}
