/*
 * Screen that binds a new phone number or email to the account, or replaces the current one, with
 * the mode picked by a tag in the starting intent. initData stores the mode in btnTypeEvent and
 * shows the matching form. onViewClicked then requests codes and submits through the presenter,
 * and applyResult, sendCodeNum and sendEmailCodeNum act on the outcomes. A change runs in two
 * steps: the first submit checks the current value, and its success clears the form and sets
 * currentPhoneClick or currentEmailClick so the next submit binds the new value with the saved
 * first-step code. Each finished mode posts on EventBus and closes the screen.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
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

public class BindingPersonalActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {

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
    /**
     * Set by getPresenter. initData calls attachView on it, so it must exist before initData runs.
     */
    private BindingPersonalPresenter personalPresenter;
    /**
     * Intent extras. A firstLogin value of "firstLogin" makes a phone binding post a
     * ThirdLoginEvent instead of the update Message, and the other two prefill the field in the
     * change modes.
     */
    private String firstLogin, userMobileNum, userEmailNum;
    /**
     * Created in initData for the phone and email code buttons. sendCodeNum and sendEmailCodeNum
     * start them, and onDestroy cancels them.
     */
    private CountDownTimerUtils mGetPhoneTimerUtils, mGetEmailTimerUtils;

    private boolean isSendVercation = false;

    /**
     * Holds one of the four eventType constants chosen in initData, or stays 0 if the tag matches
     * none of them.
     */
    private int btnTypeEvent;  //验证

    private String sessionId;
    /**
     * A single Message reused for every EventBus post. Only what and obj are set before each post.
     */
    private Message message;

    /**
     * Number typed on a binding submit. applyResult posts it as the new phone number.
     */
    private String phoneNum;
    /**
     * Code typed in the first change step. The second step sends it to bindingPhoneNumNew as proof
     * of that step.
     */
    private String checkPhoneCode;

    /**
     * emailNum serves the binding mode and emailNum1 the change mode. Each is the value posted
     * once the mode finishes.
     */
    private String emailNum,emailNum1;

    /**
     * False during the step that checks the current number, and true once applyResult reports that
     * step done.
     */
    private boolean currentPhoneClick;

    private boolean currentEmailClick;

    private String checkEmailCode;

    /**
     * Values for btnTypeEvent. Because they are final ints with constant initializers, they can be
     * used as case labels in the switches below.
     */
    private final int eventTypeBindingPhoneNum = 1;
    private final int eventTypeBindingEmail = 3;
    private final int eventTypeChangePhoneNum = 2;
    private final int eventTypeChangeEmail = 4;
    private String phoneNum1;
    /**
     * Request code for LearningAddActivity, which sendCodeNum opens.
     */
    private int REQUESTCODE_ONE = 66;

    @Override
    public BindingPersonalPresenter getPresenter() {
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bingding_personal;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    protected void initData() {
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        // changeTag is dereferenced directly in the branches below, so the intent must carry
        // CHANGE_USERINFO_KEY.
        String changeTag = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        message = new Message();
        // Both binding modes start with empty fields. Both change modes prefill the current value
        // and relabel the button as next step, because their first submit only checks the current
        // value.
        if (changeTag.equals(Constant.BINDING_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeBindingPhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));
        } else if (changeTag.equals(Constant.BINDING_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeBindingEmail;
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
        } else if (changeTag.equals(Constant.CHANGE_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeChangePhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        } else if (changeTag.equals(Constant.CHANGE_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeChangeEmail;
            hideAllUI();
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }
        // Each timer is given the code button it drives. They are built after the mode branch, so
        // every mode gets both timers.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 60000, 1000);
    }


    /**
     * Hides both forms so that only the form shown afterwards is visible.
     */
    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setLoginPwd() {

    }

    @Override
    public void setPerfectPwdSuccess(String msg) {

    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.change_user_title_back, R.id.change_userInfo_btn, R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_userInfo_btn:
                switch (btnTypeEvent) {
                    // A fresh binding has no earlier step, so null goes where the change flow
                    // passes its first-step code.
                    case eventTypeBindingPhoneNum:
                        isSendVercation = true;
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        String verCode = changePhoneVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingPhoneNumNew(phoneNum, verCode,null);
                        break;
                    case eventTypeBindingEmail:
                        emailNum = changeEmailEdt.getText().toString().trim();
                        String emailCode = changeEmailVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingEmailNum(emailNum, emailCode,null);
                        break;
                    // First submit (flag false) checks the current number with the typed code
                    // under SENDUPDATECODE and keeps that code. After applyResult sets the flag,
                    // the next submit binds the newly typed number and passes the kept code along.
                    case eventTypeChangePhoneNum:
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        if (currentPhoneClick) {
                            String phoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingPhoneNumNew(phoneNum1, phoneCode,checkPhoneCode);
                        } else {
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode,Constant.SENDUPDATECODE);
                        }

                        break;
                    // Same two-step flow as the phone change, using checkEmailCode and
                    // currentEmailClick.
                    case eventTypeChangeEmail:
                         emailNum1 = changeEmailEdt.getText().toString().trim();
                        if (currentEmailClick) {
                            String newEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingEmailNum(emailNum1, newEmailCode,checkEmailCode);
                        } else {
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingEmailNum(emailNum1, checkEmailCode);
                        }
                        break;
                }                break;
            // A phone code is sent only from VerCodeDialog's success listener. The type is
            // SENDBINDCODE for a new binding or the second change step, and SENDUPDATECODE for the
            // first change step. Any other mode does nothing.
            case R.id.change_phoneNum_getVerfication:
                if(btnTypeEvent==eventTypeBindingPhoneNum){
                    // This local phoneNum1 shadows the field of the same name. It is read before
                    // the dialog opens, so the number sent is the one shown when the button was
                    // tapped.
                    String phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                    VerCodeDialog dialog = new VerCodeDialog();
                    dialog.setOnSuccessListener(() -> personalPresenter.sendMobileCode(phoneNum1,Constant.SENDBINDCODE));
                    dialog.show(getSupportFragmentManager(), "VerCodeDialog");

                } else if(btnTypeEvent==eventTypeChangePhoneNum){
                    if(currentPhoneClick){
                        String phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        VerCodeDialog dialog = new VerCodeDialog();
                        dialog.setOnSuccessListener(() -> personalPresenter.sendMobileCode(phoneNum1,Constant.SENDBINDCODE));
                        dialog.show(getSupportFragmentManager(), "VerCodeDialog");
                    } else {
                        String phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        VerCodeDialog dialog = new VerCodeDialog();
                        dialog.setOnSuccessListener(() -> personalPresenter.sendMobileCode(phoneNum1,Constant.SENDUPDATECODE));
                        dialog.show(getSupportFragmentManager(), "VerCodeDialog");
                    }

                }
                break;
            // Email codes skip the dialog. Every case other than binding mode or the second change
            // step falls to SENDUPDATECODE.
            case R.id.change_email_getVerfication:
                if(btnTypeEvent==eventTypeBindingEmail){
                    String emailNum = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(emailNum, Constant.SENDBINDCODE);
                } else if(currentEmailClick){
                    String emailNum = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(emailNum, Constant.SENDBINDCODE);
                } else {
                    String emailNum = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(emailNum, Constant.SENDUPDATECODE);
                }

        }
    }

    @Override
    public void applyResult() {

    }

    /**
     * Acts on a submit's outcome according to the mode. msg is the text shown in the toasts.
     */
    @Override
    public void applyResult(String msg) {
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum:
                // A first-login binding posts only the ThirdLoginEvent, with no toast and no
                // Message. The screen closes on both paths.
                if ("firstLogin".equals(firstLogin)) {
                    EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                } else {
                    ToastUtil.show(msg, Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    // what UPDATE_USERINFO_PHONENUM carries a phone number in obj, and
                    // UPDATE_USERINFO_EMAIL (below) carries an email.
                    message.what = Constant.UPDATE_USERINFO_PHONENUM;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }
                finish();
                break;
            case eventTypeBindingEmail:
                ToastUtil.show(msg, Toast.LENGTH_SHORT);
                message.what = Constant.UPDATE_USERINFO_EMAIL;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangePhoneNum:
                // After the second step, it posts the new number and closes. After the first step,
                // it switches the title and button to the new-number stage, empties both fields,
                // and stops the running countdown. It then calls the timer's finish handling
                // directly so a code can be requested at once for the new number.
                if (currentPhoneClick) {
                    ToastUtil.show (msg, Toast.LENGTH_SHORT);
                    message.what = Constant.UPDATE_USERINFO_PHONENUM;
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }

                break;
            case eventTypeChangeEmail:
                // Same as the phone change, except the final step posts without a toast.
                if (currentEmailClick) {
                    message.what = Constant.UPDATE_USERINFO_EMAIL;
                    message.obj =emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newEmailNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changeEmailEdt.setText("");
                    changeEmailVerificationEdt.setText("");
                    mGetEmailTimerUtils.cancel();
                    mGetEmailTimerUtils.onFinish();
                    currentEmailClick = true;
                }

                break;
        }
    }

    /**
     * Handles the answer to a phone-code request. When the status is "SUBJECT" and an entity is
     * present, it opens LearningAddActivity with LEARNING_SUB for a result and does not start the
     * countdown. Otherwise it shows the message (0 is Toast.LENGTH_SHORT) and starts the phone
     * timer.
     */
    @Override
    public void sendCodeNum(PublicEntity entitys) {
        Bundle bundle=new Bundle();
        if(entitys.getEntity() != null && entitys.getStatus().equals("SUBJECT")){ //需要题目信息
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle,REQUESTCODE_ONE);
        } else {
            ToastUtil.show(entitys.getMessage(),0);
            isSendVercation=false;
            mGetPhoneTimerUtils.start();
        }
    }

    /**
     * The email code has no status branch, so its countdown starts on every call.
     */
    @Override
    public void sendEmailCodeNum(String msg) {
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
        mGetEmailTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a screen that closes before initData has created the timers.
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
