/*
 * Runs the password and third-party login screen and routes the user to the next screen from the
 * server's reply. initView registers for EventBus events and asks the presenter for the
 * third-party switches, which come back to thridPartySign to show the QQ and Wechat buttons.
 * Password login and third-party login both require the agreement box to be checked. Both end in
 * loginSuccessResult, which stores the session, then either sends the user to finish setting up
 * the account or saves the profile and closes. accountID, pwd and appType are kept between calls
 * so that a later password reset and the ThirdLoginEvent handler can use them.
 */
package com.talrivel.saas.v2.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CompleteInformationActivity;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.LoginBindingPhoneActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.ProtocolActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.LoginContract;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ReloadWebEvent;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.presenter.LoginPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.MD5Utils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.v2.login.codelogin.LoginByCodeActivity;
import com.talrivel.saas.v2.login.findpwd.FindPwdActivity;
import com.talrivel.saas.v2.login.findpwd.ResetPwdActivity;
import com.talrivel.saas.v2.login.signup.SignUpActivity;
import com.talrivel.saas.widget.AccountSecurityDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter, PublicEntity> implements LoginContract.View {

    /**
     * Request code for ResetPwdActivity; onActivityResult finishes this screen only when a result
     * with this code comes back as RESULT_OK.
     */
    private static final int UPDATE_PASSWORD_REQUEST_CODE = 110;

    @BindView(R.id.login_account_input)
    EditText accountInput;
    @BindView(R.id.login_pwd_input)
    EditText passwordInput;
    @BindView(R.id.login_by_qq)
    TextView loginByQQ;
    @BindView(R.id.login_by_wechat)
    TextView loginByWechat;
    @BindView(R.id.login_line)
    LinearLayout loginLine;
    @BindView(R.id.login_agreement_check)
    CheckBox agreementCheck;
    @BindView(R.id.code_login_agreement)
    TextView agreementText;
    @BindView(R.id.spacing)
    Space spacing;
    /**
     * Read from the intent with a default of -1; finshToWhere opens MainActivity when it is 1, and
     * any other value just finishes. It is also passed on to the next screens.
     */
    private int fromWhere;
    private LoginPresenter loginPresenter;
    /**
     * Trimmed values from the last password login, reused to prefill ResetPwdActivity when the
     * security dialog is confirmed.
     */
    private String accountID, pwd;
    private int loginFlag;
    /**
     * Null after a password login and set to the platform name after a third-party login;
     * onThirdLoginEvent only retries binding when it is non-empty.
     */
    private String appType;
    /**
     * Created on the first third-party attempt and reused after that; loginWithCallback dismisses
     * it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.login_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_v2;
    }

    @Override
    public LoginPresenter getPresenter() {
        // loginPresenter is assigned only here, so initView and every click handler rely on this
        // having run first.
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    protected void initView() {
        // The isRegistered check keeps a second initView call from registering this subscriber
        // twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loginPresenter.attachView(this, this);
        // The reply arrives in thridPartySign; until then the QQ and Wechat buttons keep their
        // layout visibility.
        loginPresenter.ThirdPartySign();
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);

        SpannableString protocolText = new SpannableString("《用户服务协议》");
        SpannableString privacyText = new SpannableString("《隐私政策》");
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(LoginActivity.this, ProtocolActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState without calling super sets only the link color, so
                // the default underline is not drawn.
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.main_color));
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                // The same ProtocolActivity shows the privacy policy when this extra is true and
                // the service agreement when it is missing.
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.main_color));
            }
        };
        // Each span covers its whole bracketed title, from 0 to length, so the entire title is
        // tappable.
        protocolText.setSpan(protocolSpan, 0, protocolText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(privacySpan, 0, privacyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("我已阅读并同意").append(protocolText).append("和").append(privacyText).append("。");
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, and the
        // links would not open.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableString);
    }

    @OnClick({R.id.login, R.id.login_back, R.id.login_by_wechat, R.id.login_by_qq, R.id.login_register, R.id.login_find_pwd, R.id.login_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                // 账号登录
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both inputs are trimmed before sending, so " 138 " becomes "138"; the same
                // values are kept for a later password reset.
                accountID = accountInput.getText().toString().trim();
                pwd = passwordInput.getText().toString().trim();
                loginPresenter.login(accountID, pwd);
                break;
            case R.id.login_back: {
                finshToWhere();
            }
            break;
            case R.id.login_by_wechat: {
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Wechat.NAME and QQ.NAME are ShareSDK platform names; checkOtherClient uses them
                // both to look up the platform and to pick the error toast.
                checkOtherClient(Wechat.NAME);
            }
            break;
            case R.id.login_by_qq: {
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkOtherClient(QQ.NAME);
            }
            break;
            case R.id.login_register:
                startActivity(SignUpActivity.class);
                break;
            case R.id.login_find_pwd:
                startActivity(FindPwdActivity.class);
                break;
            case R.id.login_switch:
                startActivity(LoginByCodeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshToWhere();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finshToWhere() {
        // Case 2 falls through to default, so every value except 1, including the -1 default, just
        // closes this screen.
        switch (fromWhere) {
            case 1:
                // Opens MainActivity without calling finish, so this screen stays in the back
                // stack.
                startActivity(MainActivity.class);
                break;
            case 2:
            default:
                finish();
                break;
        }
    }

    private void checkOtherClient(String platformName) {
        // isClientValid checks whether the platform's client app is installed; if it is not, no
        // request is made and only a toast is shown.
        if (ShareSDK.getPlatform(platformName).isClientValid()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("登录中...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
            loginPresenter.loginWith(platformName);
        } else {
            // Any platform name other than Wechat.NAME gets the QQ message.
            if (platformName.equals(Wechat.NAME)) {
                showShortToast("请安装微信客户端");
            } else {
                showShortToast("请安装QQ客户端");
            }
        }
    }

    @Override
    public void loginWithCallback() {
        // Closes the progress dialog that checkOtherClient opened before calling loginWith.
        progressDialog.dismiss();
    }

    @Override
    public void thridPartySign(JudgeThirdPartySignEntity judgeThirdPartySignEntity) {
        String qq = judgeThirdPartySignEntity.getEntity().getQQ();
        String wx = judgeThirdPartySignEntity.getEntity().getWX();
        // Constant-first equals treats a null switch as off; only the exact string "ON" shows a
        // button, and either switch being on also shows the divider line.
        if ("ON".equals(qq)) {
            loginByQQ.setVisibility(View.VISIBLE);
            loginLine.setVisibility(View.VISIBLE);
        }
        if ("ON".equals(wx)) {
            loginByWechat.setVisibility(View.VISIBLE);
            loginLine.setVisibility(View.VISIBLE);
        }
        // The spacer only makes sense between two buttons, so it is shown only when both switches
        // are on.
        if ("ON".equals(qq) && "ON".equals(wx)) {
            spacing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoginSuccess(PublicEntity publicEntity) {
        // A null login type marks a password login, so appType stays null and onThirdLoginEvent
        // does nothing afterward.
        loginSuccessResult(publicEntity, null);
    }

    private void loginSuccessResult(PublicEntity publicEntity, String loginType) {
        appType = loginType;
        // The session id is stored before the status check, so the follow-up screens can use the
        // pending session even when login is not complete.
        PreferencesUtils.putString(this, Constant.SESSIONID, publicEntity.getSessionId());
        // A non-null status means the account needs more setup. MOBILE leads to binding a phone,
        // SUBJECT leads to choosing lessons, and any other status stores only the session id and
        // stays on this screen.
        if (publicEntity.getStatus() != null) {
            String loginCheck = publicEntity.getStatus();
            Bundle bundle = new Bundle();
            if ("MOBILE".equals(loginCheck)) {
                // Posted as a sticky event, so a screen that registers after this one opens still
                // receives the user-info update.
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin", "firstLogin");
                bundle.putString("thirdType", loginType);
                this.startActivity(LoginBindingPhoneActivity.class, bundle);
            } else if ("SUBJECT".equals(loginCheck)) {
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType", loginType);
                startActivity(GuideChooseLessonActivity.class, bundle);
            }
        } else {
            // A null status means a full login: the profile fields are saved to preferences and
            // the session id also becomes the global login token.
            PreferencesUtils.putLong(this, Constant.USERIDKEY, publicEntity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, publicEntity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, publicEntity.getSessionId());
            PreferencesUtils.putString(this, Constant.USER_NAME, publicEntity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_HEAD_URL, publicEntity.getEntity().getAvatar());
            PreferencesUtils.putString(this, Constant.USER_MOBILE, publicEntity.getEntity().getMobile());
            PreferencesUtils.putString(this, Constant.REAL_NAME, publicEntity.getEntity().getRealName());
            PreferencesUtils.putString(this, Constant.ID_NO, publicEntity.getEntity().getIdCardNo());
            DemoApplication.userLoginToken = publicEntity.getSessionId();
            /*设置别名*/
            PushAgent.getInstance(this).setAlias(MD5Utils.encrypt(String.valueOf(publicEntity.getEntity().getId())), DemoApplication.shopKey, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    Log.i("umeng", "设置别名：：-->  " + b + "-->" + s);
                }
            });
            //登录记录
            RecordStudyTools.getInstance().recordUserDevice();
            // LoginEvent and ReloadWebEvent tell other subscribers to refresh now that a session
            // exists.
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new ReloadWebEvent());
            // When the server asks for a password update, closing waits for the dialog. Cancel
            // closes with RESULT_OK, and confirm opens ResetPwdActivity, which closes this screen
            // only through onActivityResult.
            if (publicEntity.isUpdatePwdTip()) {
                AccountSecurityDialog securityDialog = AccountSecurityDialog.create();
                securityDialog.show(getSupportFragmentManager(), "AccountSecurityDialog");
                securityDialog.setOnConfirmListener(new AccountSecurityDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(LoginActivity.this, ResetPwdActivity.class);
                        intent.putExtra("mobile", accountID);
                        intent.putExtra("oldPwd", pwd);
                        startActivityForResult(intent, UPDATE_PASSWORD_REQUEST_CODE);
                    }

                    @Override
                    public void onCancel() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the reset, leaves this screen open with the
        // user already logged in.
        if (requestCode == UPDATE_PASSWORD_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLoginFailure(PublicEntity publicEntity) {
        showShortToast("登录失败:" + publicEntity.getMessage());
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void onLoginBindingUser(PublicEntity publicEntity) {
        // The pending session is what CompleteInformationActivity binds the phone to.
        PreferencesUtils.putString(this, Constant.SESSIONID, publicEntity.getSessionId());
        // Saves the pending session first, then passes the user keyword, status and fromWhere so
        // CompleteInformationActivity can route the user as this screen would.
        startActivity(CompleteInformationActivity.class,
                BundleFactory
                        .builder()
                        .putData(Constant.USERKEYWORD, publicEntity.getEntity().getUserKeyWord())
                        .putData(Constant.USERSTATUS, publicEntity.getEntity().getUserStatus())
                        .putData(Constant.TO_LOGIN_TYPE, fromWhere)
                        .end()
        );
    }

    /**
     * 跳转
     *
     * @param toMain 去向，是否去主页，
     */
    private void startWhereActivity(boolean toMain) {
        // Both paths finish this screen. GuideChooseLessonActivity receives fromWhere so it can
        // return the user to the same place.
        if (toMain) {
            startActivity(MainActivity.class);
        } else {
            startActivity(GuideChooseLessonActivity.class,
                    BundleFactory
                            .builder()
                            .putData(Constant.TO_LOGIN_TYPE, fromWhere)
                            .end()
            );
        }
        finish();
    }

    /**
     * 判断用户状态是否不为空
     */
    private boolean checkUserCustom(PublicEntity publicEntity) {
        // TextUtils.isEmpty counts null as empty, so both a null status and "" give false.
        if (!TextUtils.isEmpty(publicEntity.getStatus())) {
            return true;
        }
        return false;
    }

    private void sendUpdateUserInfo() {
        // what is set to Constant.UPDATE_USERINFO so subscribers can filter this Message from
        // other sticky Messages.
        Message msg = new Message();
        msg.what = Constant.UPDATE_USERINFO;
        EventBus.getDefault().postSticky(msg);
    }

    @Override
    public void onLoginWithSuccess(PublicEntity entity, String type) {
        // Third-party success shares the password path but passes the platform name, which becomes
        // appType and the thirdType extra.
        loginSuccessResult(entity, type);
    }

    @Override
    public void onLoginWithFailure(PublicEntity entity) {
        showShortToast(entity.getMessage());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void unRegisterSomething() {
        // Passes this activity to the base class, which handles unregistering.
        super.unRegisterSomething(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(ThirdLoginEvent thirdLoginEvent) {
        if (!TextUtils.isEmpty(appType)) {
            loginPresenter.tryLoginBinding();
        }
    }

}
