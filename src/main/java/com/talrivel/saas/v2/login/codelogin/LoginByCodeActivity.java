/*
 * Drives the phone-code login screen: it validates the phone number and agreement checkbox, asks
 * LoginByCodePresenter to send a code or run a QQ/WeChat login, and reacts to the presenter's
 * callbacks. initData attaches the presenter, requests the enabled login ways and builds the
 * clickable agreement text. A successful third-party login either routes to phone binding or
 * subject choice when the server returns a status, or stores the user data, posts refresh events
 * and closes this screen and LoginActivity. bindingWays records that a third-party login succeeded
 * here, so a later ThirdLoginEvent can retry the binding request.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.LoginBindingPhoneActivity;
import com.talrivel.saas.activity.ProtocolActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ReloadWebEvent;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.v2.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginByCodeActivity extends BaseActivity<LoginByCodePresenter, LoginByCodeEntity> implements LoginByCodeContract.View {

    @BindView(R.id.code_login_account_input)
    EditText accountInput;
    @BindView(R.id.code_login_agreement_check)
    CheckBox agreementCheck;
    @BindView(R.id.code_login_agreement)
    TextView agreementText;

    @BindView(R.id.login_ways)
    LinearLayout loginWaysLine;
    @BindView(R.id.code_login_QQ)
    TextView loginByQQ;
    @BindView(R.id.code_login_wechat)
    TextView loginByWechat;
    @BindView(R.id.spacing)
    Space spacing;

    /**
     * Set to the platform name after a successful third-party login; onThirdLoginEvent only
     * retries binding while it is non-empty.
     */
    private String bindingWays;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_code;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.code_login_content);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public LoginByCodePresenter getPresenter() {
        return new LoginByCodePresenter();
    }

    @Override
    protected void initData() {
        // The presenter must be attached before getLoginWays, because its response callback calls
        // back into this view.
        mPresenter.attachView(this, this);

        mPresenter.getLoginWays();

        SpannableString userAgreementSpan = new SpannableString("《用户服务协议》");
        SpannableString privacySpan = new SpannableString("《隐私政策》");
        // updateDrawState is overridden without calling super, so only the link colour is applied
        // and the default underline is not drawn.
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(LoginByCodeActivity.this, ProtocolActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginByCodeActivity.this, R.color.main_color));
            }

        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginByCodeActivity.this, ProtocolActivity.class);
                // The privacy link opens the same ProtocolActivity as the user agreement and
                // differs only by this extra.
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginByCodeActivity.this, R.color.main_color));
            }

        };

        // Each span covers its whole bracketed title, from index 0 to the string's length.
        userAgreementSpan.setSpan(userAgreement, 0, userAgreementSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacySpan.setSpan(privacy, 0, privacySpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder str = new SpannableStringBuilder();

        str.append("首次登录会自动创建新账号，且代表同意").append(userAgreementSpan).append("和").append(privacySpan).append("。");

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // neither link would open.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(str);
    }

    /**
     * Views are only ever made visible here, never hidden, so a false flag leaves that button as
     * it was. The spacer appears only when both buttons are shown.
     */
    @Override
    public void setLoginWays(boolean QQ, boolean wechat) {
        if (QQ) {
            loginByQQ.setVisibility(View.VISIBLE);
            loginWaysLine.setVisibility(View.VISIBLE);
        }
        if (wechat) {
            loginByWechat.setVisibility(View.VISIBLE);
            loginWaysLine.setVisibility(View.VISIBLE);
        }
        if (QQ && wechat) {
            spacing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void thirdPartyLogin(boolean success, String msg, String type, PublicEntity entity) {
        // On failure type and entity are null, so only the message is used.
        if (!success) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        bindingWays = type;
        //设置sessionID
        PreferencesUtils.putString(this, Constant.SESSIONID, entity.getSessionId());

        // A non-null status means the account is not finished: "MOBILE" goes to phone binding and
        // "SUBJECT" to subject choice. Any other status opens nothing and leaves this screen open.
        if (entity.getStatus() != null) {
            String status = entity.getStatus();
            Bundle bundle = new Bundle();
            if ("MOBILE".equals(status)) {
                //进入绑定手机号页面
                //更新个人中心页
                sendUpdateUserInfo();
                // The binding screen is told this is a first login and which platform was used.
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin", "firstLogin");
                bundle.putString("thirdType", type);
                startActivity(LoginBindingPhoneActivity.class, bundle);

            } else if ("SUBJECT".equals(status)) {
                //选择学科页面
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType", type);
                startActivity(GuideChooseLessonActivity.class, bundle);
            }
        } else {//登录成功
            // With no status, the login is complete: the user's id, names, token, avatar, mobile,
            // real name and ID number are saved to preferences.
            PreferencesUtils.putLong(this, Constant.USERIDKEY, entity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, entity.getSessionId());
            PreferencesUtils.putString(this, Constant.USER_NAME, entity.getEntity().getNickname());
            //存储头像
            PreferencesUtils.putString(this, Constant.USER_HEAD_URL, entity.getEntity().getAvatar());
            //手机号
            PreferencesUtils.putString(this, Constant.USER_MOBILE, entity.getEntity().getMobile());
            PreferencesUtils.putString(this, Constant.REAL_NAME, entity.getEntity().getRealName());
            PreferencesUtils.putString(this, Constant.ID_NO, entity.getEntity().getIdCardNo());

            // The in-memory token is set to the same session ID that was saved to preferences.
            DemoApplication.userLoginToken = entity.getSessionId();
            RecordStudyTools.getInstance().recordUserDevice();
            //发送刷新通知
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new ReloadWebEvent());
            // RESULT_OK is set before finishing so a caller started for a result sees success;
            // LoginActivity is closed too, so the user does not land back on another login page.
            setResult(Activity.RESULT_OK);
            AppManager.getAppManager().finishActivity(LoginActivity.class);
            finish();

        }
    }

    @Override
    public void codeMobileSend(boolean result, String msg, String mobile) {
        // This screen stays open after starting CodeInputActivity, so backing out of code entry
        // returns here. The extra type is 3.
        if (result) {
            Intent intent = new Intent();
            intent.setClass(this, CodeInputActivity.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("type", 3);
            startActivity(intent);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendUpdateUserInfo() {
        //通知个人中心刷新用户个人信息
        Message msg = new Message();
        msg.what = Constant.UPDATE_USERINFO;
        // The message is posted sticky, so a subscriber that registers after this call still
        // receives it.
        EventBus.getDefault().postSticky(msg);
    }

    /**
     * Delivered on the main thread. It replays the last binding request only if a third-party
     * login already succeeded in this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(ThirdLoginEvent event) {
        if (!TextUtils.isEmpty(bindingWays)) {
            mPresenter.tryLoginBinding();
        }
    }

    private void loginWith(String type) {
        Platform platform = ShareSDK.getPlatform(type);
        // If the platform's client app is not usable, no login is attempted; every type other than
        // Wechat.NAME gets the QQ install message.
        if (platform.isClientValid()) {
            //客户端有效
            mPresenter.loginByThirdParty(type);
        } else {
            if (type.equals(Wechat.NAME)) {
                showShortToast("请安装微信客户端");
            } else {
                showShortToast("请安装QQ客户端");
            }
        }
    }

    @OnClick({R.id.code_login_back, R.id.code_login_get, R.id.code_login_switch_mode
            ,R.id.code_login_QQ, R.id.code_login_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_login_back:
                finish();
                break;
            case R.id.code_login_get:
                // The input is trimmed first, so surrounding spaces do not count toward the length
                // check.
                String mobile = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (mobile.length() < 11 || !mobile.startsWith("1")) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {//满足获取验证码条件
                    if (!agreementCheck.isChecked()) {
                        Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    } else {
                        // The code is sent only after VerCodeDialog reports success; mobile is
                        // captured by the lambda for that later call.
                        VerCodeDialog dialog = new VerCodeDialog();
                        dialog.setOnSuccessListener(() -> mPresenter.sendMobileCode(mobile));
                        dialog.show(getSupportFragmentManager(), "VerCodeDialog");
                    }
                }
                break;
            // Switching mode and the back button both just close this screen.
            case R.id.code_login_switch_mode:
                finish();
                break;
            case R.id.code_login_QQ:
                // Both third-party buttons require the agreement box to be ticked, just as
                // requesting a code does.
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                } else
                    loginWith(QQ.NAME);
                break;
            case R.id.code_login_wechat:
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                } else
                    loginWith(Wechat.NAME);
                break;
        }
    }
}
