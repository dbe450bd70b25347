/*
 * Lets the user bind a phone number or email, or change an existing one, choosing one of four
 * modes from the intent extra read in initData. Taps in onViewClicked ask the presenter to send a
 * code or to submit, and the view callbacks applyResult, sendCodeNum, sendEmailCodeNum and
 * showDataError carry the answers back. A change runs in two steps on the same screen: the first
 * submit checks the old value, applyResult then flips currentPhoneClick or currentEmailClick and
 * clears the fields, and the second submit binds the new value together with the step-one code. On
 * final success the new value is posted on EventBus in a Message and the screen finishes.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.BindingPersonalContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.presenter.BindingPersonalPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.codelogin.VerCodeDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定、修改 手机号或邮箱
 */
public class LoginBindingPhoneActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {

    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView changePhoneNumGetVerfication;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_getVerfication)
    TextView changeEmailGetVerfication;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    /**
     * Read from preferences in initData; only the phone-binding submit sends it.
     */
    private String sessionId;
    /**
     * phoneNum is the number bound in bind mode; phoneNum1 is the number in the field at the last
     * change-mode submit, which is the new number by the time step two succeeds.
     */
    private String phoneNum, phoneNum1;

    /**
     * Holds one of the four event constants, set once in initData; if the extra matches none it
     * stays 0, which matches no case in the submit and result switches.
     */
    private int btnTypeEvent;
    /**
     * False during step one of a change; applyResult sets it to true once the old value is
     * verified, and nothing resets it, so later taps act on the new value.
     */
    private boolean currentPhoneClick;
    private boolean currentEmailClick;

    /**
     * Codes typed in step one, kept so step two can send them along with the new value's code.
     */
    private String checkPhoneCode, checkEmailCode;
    /**
     * Request code for LearningAddActivity, started from sendCodeNum.
     */
    private int REQUESTCODE_ONE = 0x42;

    private String emailNum;
    private String emailNum1;
    /**
     * Each counts down 60000 ms in 1000 ms ticks on its get-code button; created in initData and
     * started only when the matching send response arrives.
     */
    private CountDownTimerUtils mGetPhoneTimerUtils, mGetEmailTimerUtils;
    /**
     * Same object getPresenter returns, kept with its concrete type for the calls below.
     */
    private BindingPersonalPresenter personalPresenter;

    // 1\ 绑定手机号
    private final int eventTypeBindingPhoneNum = 1;

    // 3\ 绑定邮箱
    private final int eventTypeBindingEmail = 3;

    // 2\ 修改手机号
    private final int eventTypeChangePhoneNum = 2;

    // 4\修改邮箱
    private final int eventTypeChangeEmail = 4;

    private String firstLogin;
    private String appType;

    @Override
    public BindingPersonalPresenter getPresenter() {
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    protected View injectTarget() {
        return this.findViewById(R.id.change_userInfo_stateView);
    }

    private String userMobileNum, userEmailNum;
    /**
     * Created once and reused for every post; what and obj are overwritten just before each post.
     */
    private Message message;

    @Override
    protected void initData() {
        sessionId = PreferencesUtils.getString(LoginBindingPhoneActivity.this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        // The extra must be present, because equals is called on it below.
        String changeUserInfoType = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");
        appType = getIntent().getStringExtra("thirdType");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        message = new Message();
        // Each branch hides both layouts and shows one; change modes also fill in the current
        // value and relabel the button as the next step.
        if (changeUserInfoType.equals(Constant.BINDING_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeBindingPhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));
        } else if (changeUserInfoType.equals(Constant.BINDING_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeBindingEmail;
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
        } else if (changeUserInfoType.equals(Constant.CHANGE_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeChangePhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        } else if (changeUserInfoType.equals(Constant.CHANGE_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeChangeEmail;
            hideAllUI();
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }
        // Both timers are built whatever the mode, so the send callbacks and onDestroy can use
        // either.
        mGetPhoneTimerUtils = new CountDownTimerUtils(LoginBindingPhoneActivity.this, changePhoneNumGetVerfication, 60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(LoginBindingPhoneActivity.this, changeEmailGetVerfication, 60000, 1000);
    }

    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    private boolean isSendVercation = false;

    @Override
    public void showDataError(String msg) {
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
    }

    @OnClick({R.id.change_user_title_back, R.id.change_userInfo_btn, R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            // In the two phone modes the number is read at tap time and the SMS is sent only once
            // the VerCodeDialog reports success. The code type is COMPLETEINFORCODE for binding,
            // SENDUPDATECODE for the old number in step one and SENDBINDCODE for the new number in
            // step two; in email modes this button does nothing.
            case R.id.change_phoneNum_getVerfication:
                switch (btnTypeEvent) {
                    case eventTypeBindingPhoneNum:
                        String phoneN = changePhoneNumEdt.getText().toString().trim();
                        VerCodeDialog verCodeDialog = new VerCodeDialog();
                        verCodeDialog.setOnSuccessListener(() -> personalPresenter.sendMobileCode(phoneN, Constant.COMPLETEINFORCODE));
                        verCodeDialog.show(getSupportFragmentManager(), "VerCodeDialog");
                        break;
                    case eventTypeChangePhoneNum:
                        if (!currentPhoneClick) {
                            String phoneN2 = changePhoneNumEdt.getText().toString().trim();
                            VerCodeDialog verCodeDialog2 = new VerCodeDialog();
                            verCodeDialog2.setOnSuccessListener(() -> personalPresenter.sendMobileCode(phoneN2, Constant.SENDUPDATECODE));
                            verCodeDialog2.show(getSupportFragmentManager(), "VerCodeDialog");
                        } else {
                            String phone2 = changePhoneNumEdt.getText().toString().trim();
                            VerCodeDialog verCodeDialog3 = new VerCodeDialog();
                            verCodeDialog3.setOnSuccessListener(() -> personalPresenter.sendMobileCode(phone2, Constant.SENDBINDCODE));
                            verCodeDialog3.show(getSupportFragmentManager(), "VerCodeDialog");
                        }
                        break;
                }
                break;
            case R.id.change_email_getVerfication:
                // Email codes go out without the dialog: bind mode uses SENDBINDCODE, and any
                // other mode uses SENDUPDATECODE before the old email is verified and SENDBINDCODE
                // after.
                if (btnTypeEvent == eventTypeBindingEmail) {
                    String email = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                } else {
                    if (!currentEmailClick) {
                        String email2 = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(email2, Constant.SENDUPDATECODE);
                    } else {
                        String email = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                    }
                }
                break;
            case R.id.change_userInfo_btn:
                String changePhoneVerification;
                String changeEmailVerification;
                switch (btnTypeEvent) {
                    case eventTypeBindingPhoneNum://绑定
                        isSendVercation = true;
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        changePhoneVerification = changePhoneVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingPhoneNum(sessionId, changePhoneVerification, phoneNum);
                        break;
                    case eventTypeChangePhoneNum:// 修改第一步
                        // The number is reread on each submit, so in step two phoneNum1 becomes
                        // the new number posted on success.
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        if (!currentPhoneClick) {
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode, Constant.SENDUPDATECODE);
                        } else {// 修改第二步
                            String changePhoneVerification2 = changePhoneVerificationEdt.getText().toString().trim();
                            // Step two sends the new number, its code and the step-one code
                            // together.
                            personalPresenter.bindingPhoneNumNew(phoneNum1, changePhoneVerification2, checkPhoneCode);
                        }
                        break;
                    case eventTypeBindingEmail://绑定
                        emailNum = changeEmailEdt.getText().toString().trim();
                        changePhoneVerification = changeEmailVerificationEdt.getText().toString().trim();
                        // Plain binding has no step-one code, so null takes the place the change
                        // flow fills with checkEmailCode.
                        personalPresenter.bindingEmailNum(emailNum, changePhoneVerification, null);
                        break;
                    case eventTypeChangeEmail:// 修改
                        emailNum1 = changeEmailEdt.getText().toString().trim();
                        if (!currentEmailClick) {
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            // Step one of the email change; applyResult moves to step two when
                            // this check succeeds.
                            personalPresenter.checkBindingEmailNum(emailNum1, checkEmailCode);
                        } else {
                            changeEmailVerification = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingEmailNum(emailNum1, changeEmailVerification, checkEmailCode);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens LoginSetPwdActivity carrying the third-party type and closes this screen.
     */
    @Override
    public void setLoginPwd() {
        Bundle bundle = new Bundle();
        bundle.putString("thirdType", appType);
        startActivity(LoginSetPwdActivity.class, bundle);
        finish();
    }

    @Override
    public void setPerfectPwdSuccess(String result) {

    }

    @Override
    public void applyResult() {

    }

    /**
     * Success callback; what it does depends on btnTypeEvent and, for changes, on which step just
     * finished.
     */
    @Override
    public void applyResult(String result) {
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum:
                // For a first third-party login, result SUBJECT opens GuideChooseLessonActivity
                // with login type 2; any other result posts a ThirdLoginEvent. Either way the
                // screen finishes below without a toast.
                if ("firstLogin".equals(firstLogin)) {//第三方-首次登录 手机号 需要去绑定专业
                    Log.i("wtf", "去绑定专业");
                    if (!result.equals("SUBJECT")) {
                        EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));

                    } else {//需要绑定专业
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                        bundle.putString("thirdType", appType);
                        startActivity(GuideChooseLessonActivity.class, bundle);
                    }
                } else {
                    ToastUtil.show(result, Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    // Tells subscribers the bound number through the shared Message.
                    message.what = Constant.UPDATE_USERINFO_PHONENUM;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }
                finish();
                break;

            case eventTypeChangePhoneNum://修改手机号
                // Step one passed: relabel for the new number and clear both fields. cancel stops
                // the countdown and onFinish is then called by hand, so the button gets its
                // end-of-countdown handling at once.
                if (!currentPhoneClick) {
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    // From here the click handlers take their second-step branches.
                    currentPhoneClick = true;
                } else {
                    ToastUtil.show(result, Toast.LENGTH_SHORT);
                    message.what = Constant.UPDATE_USERINFO_PHONENUM;
                    // phoneNum1 holds the new number read at the step-two submit.
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                }
                break;
            case eventTypeBindingEmail:// 绑定邮箱
                ToastUtil.show(result, Toast.LENGTH_SHORT);
                message.what = Constant.UPDATE_USERINFO_EMAIL;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangeEmail:// 修改邮箱
                // Same switch to step two as the phone change, using the email fields and timer.
                if (!currentEmailClick) {
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newEmailNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changeEmailEdt.setText("");
                    changeEmailVerificationEdt.setText("");
                    mGetEmailTimerUtils.cancel();
                    mGetEmailTimerUtils.onFinish();
                    currentEmailClick = true;
                } else {
                    // Unlike the phone change's final step, no toast is shown here before posting
                    // and finishing.
                    message.what = Constant.UPDATE_USERINFO_EMAIL;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                }
                break;
        }
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Called after a phone code request; a non-null entity with status SUBJECT opens
     * LearningAddActivity for a result with LEARNING_SUB, otherwise the message is shown and the
     * countdown starts.
     */
    @Override
    public void sendCodeNum(PublicEntity entity) {
        Bundle bundle = new Bundle();
        if (entity.getEntity() != null && entity.getStatus().equals("SUBJECT")) {
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
        } else {
            ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
            isSendVercation = false;
            mGetPhoneTimerUtils.start();
        }
    }

    @Override
    public void sendEmailCodeNum(String msg) {
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
        // The countdown starts only once the send response arrives, not on the tap.
        mGetEmailTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // Null checks cover the case where initData never created the timers; cancelling stops
        // ticks from reaching the buttons after the screen is gone.
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_bingding_phone;
    }
}
