/*
 * Form where the user enters a phone number, requests a verification code, and submits the code
 * with the agreement checkbox. A code request goes through `VerCodeDialog`, and only when that
 * dialog reports success is the presenter asked to send the code. The presenter's success callback
 * `showDataSuccess` then starts a 60-second countdown on the get-code button. Submitting hands the
 * code, the stored session id, the number and the checkbox state to `completeInformation`. When
 * the presenter calls `applyResult`, the screen opens `GuideChooseLessonActivity` with the entry
 * type it was started with, then finishes.
 */
package com.talrivel.saas.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.CompleteInformationContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.CompleteInformationPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.PreventClicks;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.codelogin.VerCodeDialog;

public class CompleteInformationActivity extends BaseActivity<CompleteInformationPresenter, PublicEntity> implements CompleteInformationContract.View {


    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    TextView registerGetVerfication;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;
    private String verificationCode;
    private String pwd;
    private String mobileNum;
    /**
     * The same instance that `getPresenter` returns. `initView` and the click handlers use it
     * through this field, so they depend on `getPresenter` having run first.
     */
    private CompleteInformationPresenter registerAccountPresenter;
    /**
     * Read from the starting intent (0 when absent) and forwarded unchanged to the next screen.
     */
    private int fromWhere;
    private CountDownTimerUtils mGetTimerUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_information;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public CompleteInformationPresenter getPresenter() {
        registerAccountPresenter = new CompleteInformationPresenter(this);
        return registerAccountPresenter;
    }


    @Override
    protected void initView() {
        registerAccountPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {

        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0);
        Log.i("zq", "完善资料页面initData: loginType-----------" + fromWhere);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity result) {
        ToastUtil.showShort(result.getMessage());
        //开启读秒
        mGetTimerUtils = new CountDownTimerUtils(this, registerGetVerfication, 60000, 1000);
        mGetTimerUtils.start();
    }

    @Override
    public void showDataError(String result) {
        showShortToast(result);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating a view that belongs to a destroyed
        // activity.
        if (mGetTimerUtils != null) {
            mGetTimerUtils.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void applyResult() {
        startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
        finish();
    }

    @OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.register_success_tv, R.id.registermsg_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.register_getVerfication:
                // The dialog is shown only when `PreventClicks.isFastClick()` returns true.
                // Otherwise the tap does nothing.
                if (PreventClicks.isFastClick()) {
                    mobileNum = registerAccountEdt.getText().toString().trim();

                    VerCodeDialog dialog = new VerCodeDialog();
                    // The code request reads the `mobileNum` field when the dialog reports
                    // success, not when the dialog was opened.
                    dialog.setOnSuccessListener(() -> registerAccountPresenter.getVerificationCode(mobileNum));
                    dialog.show(getSupportFragmentManager(), "VerCodeDialog");
                }
                break;
            case R.id.register_success_tv:
                mobileNum = registerAccountEdt.getText().toString().trim();
                verificationCode = registerVerificationEdt.getText().toString().trim();
                // The session id stored in preferences is passed to the presenter as the `source`
                // argument.
                String source = PreferencesUtils.getString(this, Constant.SESSIONID);
                // The checkbox state is passed along as is. Checking it is left to the presenter.
                boolean checked = registerYesCkb.isChecked();
                registerAccountPresenter.completeInformation(verificationCode, source, mobileNum, checked);
                break;
            case R.id.registermsg_tv:
                startActivity(ProtocolActivity.class);
                break;
        }
    }
}
