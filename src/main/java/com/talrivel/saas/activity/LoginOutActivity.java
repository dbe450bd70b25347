/*
 * Deletes the user's account after a second confirmation. confirm checks that both fields are
 * filled and opens LogoutAccountDialog, whose confirm callback calls cancellation with the values
 * captured at that moment. cancellation signs the account and password through ParameterUtils,
 * sends them on an IO thread and handles the answer on the main thread. A success runs clearLogin,
 * closes SysSettingActivity through AppManager and then finishes this screen. A failure toasts and
 * leaves the form as typed, and the pending request is disposed when the screen unregisters.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.LogoutAccountDialog;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号: the user confirms with account and password, then api/user/cancellation deletes the
 * account. On success the local login is cleared the way sign-out in settings does it, the
 * settings screen is closed and this one finishes.
 */
public class LoginOutActivity extends BaseActivity {

    private EditText accountEdit, passwordEdit;
    private Disposable request;

    /**
     * Starts the screen with no extras and expects no result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginOutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_out;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.login_out_content);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        accountEdit = findViewById(R.id.login_out_account);
        passwordEdit = findViewById(R.id.login_out_password);
        findViewById(R.id.login_out_back).setOnClickListener(v -> finish());
        findViewById(R.id.login_out_btn).setOnClickListener(v -> confirm());
    }

    @Override
    protected void initData() {
    }

    private void confirm() {
        // Both fields are trimmed, so spaces around the password are not sent.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码");
            return;
        }
        LogoutAccountDialog dialog = new LogoutAccountDialog();
        // The values are captured now, so edits made while the dialog is open are not used.
        dialog.setOnConfirmListener(() -> cancellation(account, password));
        dialog.show(getSupportFragmentManager(), "LogoutAccountDialog");
    }

    private void cancellation(String account, String password) {
        // The loading view stays up until either callback calls showContentView.
        showLoadingView();
        // ParameterUtils keeps one map across calls, so it is reset before this request's two
        // parameters are put.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("userPassword", password);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        request = RetrofitUtil.getDemoApi()
                .cancellation("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    showContentView();
                    // The server message is shown for success and failure alike; only success goes
                    // on to clear the login.
                    ToastUtil.showShort(entity.getMessage());
                    if (entity.isSuccess()) {
                        clearLogin();
                        // Settings is closed as well, so finishing this screen does not return to
                        // it.
                        AppManager.getAppManager().finishActivity(SysSettingActivity.class);
                        finish();
                    }
                }, throwable -> {
                    showContentView();
                    Log.e("demoError", "注销账号异常：" + throwable.getMessage());
                    ToastUtil.showShort("注销失败，请稍后重试");
                });
    }

    /** Same reset as sign-out in SysSettingActivity, including the events its subscribers expect. */
    private void clearLogin() {
        // The user id is set back to USERDEFAULTID, the value that checks such as
        // AllReplyActivity's treat as signed out.
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        PreferencesUtils.putString(this, Constant.REAL_NAME, "");
        PreferencesUtils.putString(this, Constant.ID_NO, "");
        PreferencesUtils.putLong(this, "currentTime", 0);
        // The in-memory token is cleared too, since it is held apart from the stored preference.
        DemoApplication.userLoginToken = "";
        // A Message with what UPDATE_USERINFO and arg1 RESET_USERINFO is posted through EventBus,
        // not a Handler, for subscribers that reset their user info.
        Message reload = new Message();
        reload.what = Constant.UPDATE_USERINFO;
        reload.arg1 = Constant.RESET_USERINFO;
        EventBus.getDefault().post(reload);
        // LoginEvent is posted after the reset message, for subscribers that react to login
        // changes.
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void unRegisterSomething() {
        // Disposing drops the pending answer, so its callbacks never run on a closed screen.
        if (request != null) request.dispose();
    }
}
