/*
 * Collects a new password twice and sends it either as a forgotten-password reset or as a change
 * of the current password, depending on whether a code came in the intent. initData reads the
 * intent extras mobile, code and oldPwd. The presenter replies through passwordReset or
 * passwordUpdate. Leaving by the back button or the back key sets RESULT_OK, and so does a
 * successful change.
 */
package com.talrivel.saas.v2.login.findpwd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter, LoginByCodeEntity> implements ResetPwdContract.View {

    @BindView(R.id.reset_pwd_input) EditText pwdInput;
    @BindView(R.id.reset_confirm_input) EditText confirmPwdInput;
    /**
     * oldPwd is read only on the change path; mobile and code are read only on the reset path.
     */
    private String oldPwd;
    private String mobile;
    private String code;


    @Override
    protected void reloadActivity() {

    }

    @Override
    public ResetPwdPresenter getPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.reset_pwd_content);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this,this);
        oldPwd = getIntent().getStringExtra("oldPwd");
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void passwordReset(boolean success, String message) {
        // The message is shown whatever the outcome.
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        if(success){
            // On success, AppManager is asked to finish FindPwdActivity as well as this screen.
            AppManager.getAppManager().finishActivity(FindPwdActivity.class);
            finish();
        }
    }

    @Override
    public void passwordUpdate(boolean success, String message) {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        if(success){
            // The change path reports RESULT_OK to the caller on success; on failure the screen
            // stays open for another try.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.reset_pwd_back, R.id.reset_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.reset_pwd_back:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.reset_pwd:
                String password = pwdInput.getText().toString().trim();
                String confirmPwd = confirmPwdInput.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty, shorter than 8, empty
                // confirmation, mismatch. For example, "abc1234" (7 characters) is rejected before
                // the confirmation is looked at.
                if(TextUtils.isEmpty(password)){
                    Toast.makeText(context,"请输入新密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(password.length()<8){
                    Toast.makeText(context,"密码不可少于8位",Toast.LENGTH_SHORT).show();
                    return;
                }

                if(TextUtils.isEmpty(confirmPwd)){
                    Toast.makeText(context,"请再次输入新密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The two values are compared after trimming, so "password1 " and "password1"
                // count as equal.
                if(!TextUtils.equals(password,confirmPwd)){
                    Toast.makeText(context,"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
                    return;
                }

                // A non-empty code selects the reset path; with a null or empty code, the
                // old-password change path runs.
                if(!TextUtils.isEmpty(code)){
                    //忘记密码
                    mPresenter.resetPassword(mobile,code,password,confirmPwd);
                }else{
                    //修改密码
                    mPresenter.updatePassword(oldPwd,password,confirmPwd);
                }
                break;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the back button and sets RESULT_OK.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }
}
