/*
 * First screen of the forgotten-password flow: it checks a mobile number, shows VerCodeDialog, and
 * asks the presenter to send a code only after the web check reports success. The presenter
 * answers through verCodeSend. On success this opens CodeInputActivity with the mobile and type 2;
 * otherwise it shows the message. initData attaches this activity as the presenter's view.
 */
package com.talrivel.saas.v2.login.findpwd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;
import com.talrivel.saas.v2.login.codelogin.CodeInputActivity;
import com.talrivel.saas.v2.login.codelogin.VerCodeDialog;

public class FindPwdActivity extends BaseActivity<FindPwdPresenter, LoginByCodeEntity> implements FindPwdContract.View {

    @BindView(R.id.find_pwd_account_input) EditText accountInput;


    @Override
    protected void reloadActivity() {

    }

    @Override
    public FindPwdPresenter getPresenter() {
        return new FindPwdPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.find_pwd_content);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this,this);
    }

    @Override
    public void verCodeSend(boolean success, String message, String mobile) {
        // The mobile is non-null only on success, because the presenter passes null on failure.
        if(success){
            Intent intent = new Intent();
            intent.setClass(this,CodeInputActivity.class);
            intent.putExtra("mobile",mobile);
            intent.putExtra("type",2);
            startActivity(intent);
        }else{
            // The message is either the server's reply text or the text of the thrown error.
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.find_pwd_back, R.id.find_pwd_code_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_pwd_back:
                finish();
                break;
            case R.id.find_pwd_code_get:
                // Surrounding spaces are trimmed, so " 13912345678 " is checked and sent as
                // "13912345678".
                String mobile = accountInput.getText().toString().trim();
                if(TextUtils.isEmpty(mobile)){
                    Toast.makeText(context,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: "13912345678" passes; "1391234567" (10 characters) and "23912345678"
                // are rejected. Input longer than 11 characters, or containing non-digits, is not
                // checked here.
                if(mobile.length()<11||!mobile.startsWith("1")){
                    Toast.makeText(context,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                VerCodeDialog dialog = new VerCodeDialog();
                // The code is requested only from the dialog's success callback, so closing the
                // dialog any other way sends nothing.
                dialog.setOnSuccessListener(() -> mPresenter.sendVerCode(mobile));
                dialog.show(getSupportFragmentManager(),"VerCodeDialog");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }
}
