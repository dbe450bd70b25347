package com.talrivel.saas.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.BindingPersonalContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.presenter.BindingPersonalPresenter;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置登录密码, opened when an account still has no login password (after binding a phone, or for
 * an administrator at the end of the subject guide). Extra "thirdType": the third-party login in
 * progress, empty for none.
 * <p>
 * The screen keeps the ids of the bind-phone form: the phone row holds the password and its
 * confirmation, the code buttons and the email rows stay hidden. Saving calls setPerfectPwd. After
 * it, or straight away through goto_login, a third-party login is resumed by a ThirdLoginEvent to
 * the login pages; otherwise the login page opens so the new password can be used.
 */
public class LoginSetPwdActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {

    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView changePhoneNumGetVerfication;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_getVerfication)
    TextView changeEmailGetVerfication;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;

    private String appType;

    @Override
    public int getLayoutId() {
        return R.layout.act_login_set_pwd;
    }

    @Override
    public BindingPersonalPresenter getPresenter() {
        return new BindingPersonalPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.login_set_pwd_stateView);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        appType = getIntent().getStringExtra("thirdType");
        changeUserTitleTv.setText("设置登录密码");
        changePhoneNumLayout.setVisibility(View.VISIBLE);
        changePhoneNumGetVerfication.setVisibility(View.GONE);
        changeEmailLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }

    @OnClick({R.id.change_user_title_back, R.id.change_userInfo_btn, R.id.change_phoneNum_getVerfication,
            R.id.change_email_getVerfication, R.id.goto_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_userInfo_btn:
                mPresenter.setPerfectPwd(changePhoneNumEdt.getText().toString().trim(),
                        changePhoneVerificationEdt.getText().toString().trim());
                break;
            case R.id.goto_login:
                toLogin();
                break;
            default:
                // The code buttons are hidden on this screen.
                break;
        }
    }

    private void toLogin() {
        if (!TextUtils.isEmpty(appType)) {
            EventBus.getDefault().post(new ThirdLoginEvent(appType));
        } else {
            startActivity(LoginActivity.class);
        }
        finish();
    }

    @Override
    public void setPerfectPwdSuccess(String msg) {
        ToastUtil.showShort(msg);
        toLogin();
    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void setLoginPwd() {
    }

    @Override
    public void sendCodeNum(PublicEntity entity) {
    }

    @Override
    public void sendEmailCodeNum(String msg) {
    }

    @Override
    public void applyResult(String msg) {
    }
}
