/*
 * Collects a new password twice, checks it locally, and sends it to the presenter together with
 * the mobile number and code from the intent so the account can be created. The BaseActivity hooks
 * build the presenter (getPresenter), attach it (initView) and install the submit listener
 * (initData). The presenter replies through the contract callbacks. On success, showDataSuccess
 * either opens a follow-up screen chosen by the returned status, or stores the user id and session
 * and opens the main screen. It closes this screen in both cases.
 */
package com.talrivel.saas.v2.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.BindingPersonalActivity;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.RegisterAccountContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.RegisterAccountPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.ClickProxy;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.ToastUtil;

public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter, PublicEntity> implements RegisterAccountContract.View {
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.set_pwd_input)
    EditText pwdInput;
    @BindView(R.id.set_confirm_input)
    EditText confirmPwdInput;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;
    private int REQUESTCODE_ONE = 66;
    /**
     * Filled when submit is tapped, from the intent extras "mobile" and "code". CodeInputActivity
     * puts these extras after a sign-up code check succeeds.
     */
    private String mobileNum;
    private String verificationCode;
    /**
     * Created and stored by getPresenter. initView calls attachView on it, so getPresenter must
     * run before initView or this reference is still null.
     */
    private RegisterAccountPresenter registerAccountPresenter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public RegisterAccountPresenter getPresenter() {
        registerAccountPresenter = new RegisterAccountPresenter(this);
        return registerAccountPresenter;
    }

    @Override
    protected void initView() {
        registerSuccessTv.setEnabled(true);
        registerAccountPresenter.attachView(this, this);
    }

    private int fromWhere;

    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        // A View keeps only one click listener, so whichever is set last handles taps: this
        // listener or the one attached when the views are bound.
        registerSuccessTv.setOnClickListener(new ClickProxy() {
            @Override
            protected void onIClick(View v) {
                mobileNum = getIntent().getStringExtra("mobile");
                verificationCode = getIntent().getStringExtra("code");
                // Both inputs are trimmed, so surrounding spaces do not count toward the length.
                // For example, "  abc12 " becomes "abc12", which has length 5 and is rejected by
                // the 6-character check.
                String pwdContent = pwdInput.getText().toString().trim();
                String confirmPwdContent = confirmPwdInput.getText().toString().trim();
                if (TextUtils.isEmpty(pwdContent)) {
                    Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwdContent.length() < 6) {
                    Toast.makeText(context, "密码不可少于6位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confirmPwdContent)) {
                    Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The two entries must match exactly after trimming. For example, "abc123" and
                // "abc124" stop here with a mismatch toast.
                if (!TextUtils.equals(pwdContent, confirmPwdContent)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after all four checks pass. The trimmed password is the one sent.
                registerAccountPresenter.registerAccountId(mobileNum, verificationCode, pwdContent, true);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account_v2;
    }


    @Override
    public void VerificationCodeError(String errorMsg) {
        // Re-enables the submit control so the user can try again after the server rejects the
        // code.
        registerSuccessTv.setEnabled(true);
        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDataError(String errorMsg) {
        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        registerSuccessTv.setEnabled(true);
        // A null entity means no user record came back, so the status string picks the follow-up
        // screen. "SUBJECT" opens subject choice with TO_LOGIN_TYPE 2, "MOBILE" opens phone
        // binding, and any other status opens nothing.
        if (null == data.getEntity()) {
            Bundle bundle = new Bundle();
            if (data.getStatus().equals("SUBJECT")) {
                startActivity(GuideChooseLessonActivity.class, BundleFactory.builder()
                        .putData(Constant.TO_LOGIN_TYPE, 2).end());
            } else if (data.getStatus().equals("MOBILE")) {
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                startActivity(BindingPersonalActivity.class, bundle);
            }

        } else {
            // Persists the user id, nickname and session id. The session is also copied into the
            // application-wide static token, which later requests can read.
            PreferencesUtils.putLong(this, Constant.USERIDKEY, data.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, data.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, data.getSessionId());
            DemoApplication.userLoginToken = data.getSessionId();
            RecordStudyTools.getInstance().recordUserDevice();
            startActivity(MainActivity.class);
        }
        // Runs on every branch, so Back never returns to this form after a successful answer.
        finish();
    }

    @OnClick({R.id.register_title_back, R.id.register_success_tv})
    public void onViewClicked(View view) {
        // Only the back arrow is handled here. A submit tap falls to default because the submit
        // behaviour lives in the ClickProxy set in initData.
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void VerificationCodeSuccess(PublicEntity data) {

    }

    @Override
    protected void reloadActivity() {

    }
}
