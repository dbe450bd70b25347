/*
 * Shows a 60-second resend countdown. Once the code field is full, it checks the code with the
 * server, using a sendType chosen by the intent's "type" extra. A successful check either forwards
 * the mobile number and code to the registration or password-reset screen, or, for LOGIN, starts a
 * second request that logs in by code. loginSuccessResult then either sends a partly set-up
 * account to a binding or subject-choice screen, or stores the profile, posts login events and
 * closes the login screens. Both requests share the resources disposable set and the static
 * ParameterUtils store.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.LoginBindingPhoneActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ReloadWebEvent;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.v2.login.AccountModel;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.v2.login.RegisterAccountActivity;
import com.talrivel.saas.v2.login.findpwd.ResetPwdActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CodeInputActivity extends BaseActivity {
    @BindView(R.id.code_send_tips)
    TextView sendTips;
    @BindView(R.id.code_send_downtime)
    TextView sendDowntime;
    @BindView(R.id.code_input_text)
    VerificationCodeEditText codeInput;
    private String mobile;
    /**
     * Read from the intent extra "type", defaulting to 0 when it is missing. Only SIGN_UP,
     * FIND_PWD and LOGIN lead anywhere after the check.
     */
    private int type;
    public static final int SIGN_UP = 1;//注册
    public static final int FIND_PWD = 2;//找回密码
    public static final int LOGIN = 3;//验证码登录
    private final String TYPE_SIGN_UP = "regTemp";//注册
    private final String TYPE_FIND_PWD = "backPwdTemp";//找回密码
    private final String TYPE_LOGIN = "loginCode";//验证码登录

    @Override
    protected View injectTarget() {
        return findViewById(R.id.code_input_content);
    }

    /**
     * Holds in-flight request subscriptions. It is cleared when a response or error arrives, and
     * again in onDestroy.
     */
    private final CompositeDisposable resources = new CompositeDisposable();

    @Override
    protected void initData() {
        // A disabled view receives no taps, so resend does nothing until onFinish enables it.
        sendDowntime.setEnabled(false);
        mobile = getIntent().getStringExtra("mobile");
        type = getIntent().getIntExtra("type", 0);
        sendTips.setText("验证码已发送至 " + mobile);
        // Runs 60000 ms and ticks every 1000 ms. The displayed value uses integer division: 42500
        // ms left shows as 42 seconds.
        downTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendDowntime.setText(millisUntilFinished / 1000 + "秒后再次发送");
            }

            @Override
            public void onFinish() {
                sendDowntime.setText("未收到短信，点击再次发送");
                sendDowntime.setEnabled(true);
                sendDowntime.setTextColor(ContextCompat.getColor(CodeInputActivity.this, R.color.col_F88407));
            }
        };
        downTimer.start();
        codeInput.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Stays empty if type is not 1, 2 or 3. For example, a missing extra gives 0, and
                // the check is then sent with an empty sendType.
                String typeString = "";
                switch (type) {
                    case SIGN_UP:
                        typeString = TYPE_SIGN_UP;
                        break;
                    case FIND_PWD:
                        typeString = TYPE_FIND_PWD;
                        break;
                    case LOGIN:
                        typeString = TYPE_LOGIN;
                        break;
                }
                checkVerCode(mobile, s.toString(), typeString);
            }
        });
    }

    @OnClick({R.id.code_input_back, R.id.code_send_downtime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_input_back:
            // The back control and the resend text both finish this screen, returning to the
            // previous one.
            case R.id.code_send_downtime:
                finish();
                break;
        }
    }

    private CountDownTimer downTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views of a destroyed
        // activity. Clearing resources disposes pending requests so their callbacks do not run
        // afterwards.
        downTimer.cancel();
        resources.clear();
    }

    private void checkVerCode(String mobile, String mobileCode, String sendType) {
        showLoadingView();
        AccountModel accountModel = new AccountModel();
        // ParameterUtils keeps its parameters statically, so the reset, the puts, getParamsMap and
        // getSign must run back to back for one request. The timestamp sent is read from the same
        // map the signature is computed over.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("mobileCode", mobileCode);
        ParameterUtils.putParams("sendType", sendType);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        resources.add(accountModel.checkVerCode("YOUR_APP_SECRET", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                mobile, mobileCode, sendType).subscribe(publicStringEntity -> {
            showContentView();
            // Clearing happens before branching. In the LOGIN case this means clearing before
            // loginByCode adds its own subscription; clearing afterwards would dispose the login
            // request.
            resources.clear();
            if (publicStringEntity.isSuccess()) {
                switch (type) {
                    case SIGN_UP:
                        startActivity(RegisterAccountActivity.class, BundleFactory.builder()
                                .putData(Constant.TO_LOGIN_TYPE, 2)
                                .putData("mobile", mobile)
                                .putData("code", mobileCode).end());
                        finish();
                        break;
                    case FIND_PWD:
                        Intent intent = new Intent(CodeInputActivity.this, ResetPwdActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("code", mobileCode);
                        startActivity(intent);
                        finish();
                        break;
                    case LOGIN:
                        // This screen stays open here; it closes only when loginSuccessResult
                        // finishes it.
                        loginByCode(mobile, "2", mobileCode);
                        break;
                }
            } else {
                Toast.makeText(CodeInputActivity.this, publicStringEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, throwable -> {
            showContentView();
            resources.clear();
            Toast.makeText(CodeInputActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            Log.i("demoError", "验证码检查异常：" + throwable.getMessage());
        }));
    }

    private void loginByCode(String account, String loginType, String mobileCode) {
        showLoadingView();
        AccountModel accountModel = new AccountModel();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("loginType", loginType);
        ParameterUtils.putParams("loginCode", mobileCode);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Follows the same sequence as checkVerCode: a fresh parameter store, a signature over it,
        // and one subscription added to resources.
        resources.add(accountModel.loginByCode("YOUR_APP_SECRET", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), account, loginType, mobileCode)
                .subscribe(data -> {
                    showContentView();
                    resources.clear();
                    if (data.isSuccess()) {
                        // Code login passes no third-party type, so "thirdType" is carried as null
                        // to the next screen.
                        loginSuccessResult(data, null);
                    } else {
                        Toast.makeText(CodeInputActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    showContentView();
                    resources.clear();
                    Toast.makeText(CodeInputActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.i("demoError", "验证码登录异常：" + throwable.getMessage());
                }));
    }

    private void loginSuccessResult(PublicEntity publicEntity, String thirdType) {
        // The session id is saved before the status check, so it is kept even when the user is
        // routed to a setup screen.
        PreferencesUtils.putString(this, Constant.SESSIONID, publicEntity.getSessionId());
        // A non-null status means setup is unfinished. Values other than "MOBILE" and "SUBJECT"
        // start nothing, and this branch never finishes the activity.
        if (publicEntity.getStatus() != null) {
            String needUpdate = publicEntity.getStatus();
            Bundle bundle = new Bundle();
            if ("MOBILE".equals(needUpdate)) {
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin", "firstLogin");
                bundle.putString("thirdType", thirdType);
                startActivity(LoginBindingPhoneActivity.class, bundle);
            } else if ("SUBJECT".equals(needUpdate)) {
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType", thirdType);
                startActivity(GuideChooseLessonActivity.class, bundle);
            }
        } else {
            // Stores the full profile: id, names, avatar, mobile, real name and ID number.
            PreferencesUtils.putLong(this, Constant.USERIDKEY, publicEntity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, publicEntity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, publicEntity.getSessionId());
            PreferencesUtils.putString(this, Constant.USER_NAME, publicEntity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_HEAD_URL, publicEntity.getEntity().getAvatar());
            PreferencesUtils.putString(this, Constant.USER_MOBILE, publicEntity.getEntity().getMobile());
            //存储真实姓名
            PreferencesUtils.putString(this, Constant.REAL_NAME, publicEntity.getEntity().getRealName());
            //存储身份证
            PreferencesUtils.putString(this, Constant.ID_NO, publicEntity.getEntity().getIdCardNo());
            DemoApplication.userLoginToken = publicEntity.getSessionId();
            RecordStudyTools.getInstance().recordUserDevice();
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new ReloadWebEvent());
            // Reports RESULT_OK to the caller. It also closes LoginByCodeActivity and
            // LoginActivity through AppManager, so Back after login skips the whole login flow.
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity(LoginByCodeActivity.class);
            AppManager.getAppManager().finishActivity(LoginActivity.class);
            finish();
        }
    }

    private void sendUpdateUserInfo() {
        // Posted sticky, so a subscriber that registers later, such as the binding screen, still
        // receives it.
        Message message = new Message();
        message.what = Constant.UPDATE_USERINFO;
        EventBus.getDefault().postSticky(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_input;
    }


    @Override
    protected void reloadActivity() {

    }
}
