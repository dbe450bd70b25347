/*
 * Exercises each login route, starting from the study-centre tab. After a login it checks the form
 * fields the server received, what was stored in the preferences and DemoApplication, and which
 * screens finished. Success cases wait until a screen is finishing. Refusal cases wait for the
 * toast text, then check that nothing was stored or sent. Users 1001 and 1002 and their session
 * tokens are what the server's data returns for these accounts.
 */
package com.talrivel.saas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.v2.login.codelogin.CodeInputActivity;
import com.talrivel.saas.v2.login.codelogin.LoginByCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The login screens: account and password, QQ/WeChat, SMS code. */
public class LoginJobsTest extends AccountTest {

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        Activity login = openLogin();
        type(login, R.id.login_account_input, "13800138000");
        type(login, R.id.login_pwd_input, "secret88");
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();

        // The login screen finishing is the sign that the whole login, including the saving, has
        // completed.
        idleUntil("login to finish", login::isFinishing);
        BackendServer.Request request = last("api/user/login");
        assertEquals("13800138000", request.form.get("account"));
        assertEquals("rsa-sign-1", request.form.get("rsaSign"));
        // The password is not sent as typed: eight characters go in, and more than twenty arrive
        // in the form field.
        assertTrue(request.form.get("userPassword").length() > 20);
        assertEquals(1001, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
        assertEquals("session-1001", PreferencesUtils.getString(app(), Constant.USER_LOGIN_TOKEN));
        assertEquals("李明", PreferencesUtils.getString(app(), Constant.USER_NAME));
        assertEquals("session-1001", DemoApplication.userLoginToken);
        // The device record is sent after the screen finishes, so it needs its own wait.
        idleUntil("the device record", () -> server.requests().stream().anyMatch(r -> r.path.equals("api/user/recordUserDevice")));
    }

    @Test
    public void passwordLoginNeedsAgreementAndShowsServerRefusal() throws Exception {
        Activity login = openLogin();
        type(login, R.id.login_account_input, "13900139000");
        type(login, R.id.login_pwd_input, "wrong");
        login.findViewById(R.id.login).performClick();
        // The toast is checked at once because this refusal happens inside the click handler,
        // before any request.
        assertEquals("请同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("api/user/login"));

        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        // A condition that is already true just idles the main looper once. That lets
        // ButterKnife's click guard switch clicks back on, so the next click registers.
        idleUntil("debounce", () -> true);
        login.findViewById(R.id.login).performClick();
        idleUntil("the refusal", () -> "登录失败:账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // getLong gives 0 for the missing user id, so nothing was saved.
        assertEquals(0, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
    }

    @Test
    public void logInWithWechatBindsThePlatformAccount() throws Exception {
        Activity login = openLogin();
        // The WeChat button is not visible right away; clicking before then would hit a hidden
        // view.
        idleUntil("the third-party buttons", () -> login.findViewById(R.id.login_by_wechat).getVisibility() == View.VISIBLE);
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login_by_wechat).performClick();

        idleUntil("login to finish", login::isFinishing);
        // The platform login is recorded as a bindingApp call carrying the WeChat identity, and it
        // yields user 1002.
        BackendServer.Request request = last("api/user/bindingApp");
        assertEquals("WEIXIN", request.form.get("appType"));
        assertEquals("wx0000testunionid0001", request.form.get("appId"));
        assertEquals("WeChat Test User", request.form.get("cusName"));
        assertEquals("1", request.form.get("from"));
        assertEquals(1002, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
        assertEquals("session-1002", DemoApplication.userLoginToken);
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        Activity login = openLogin();
        login.findViewById(R.id.login_switch).performClick();
        Activity byCode = follow(login);
        assertEquals(LoginByCodeActivity.class, byCode.getClass());
        type(byCode, R.id.code_login_account_input, "13800138000");
        ((CheckBox) byCode.findViewById(R.id.code_login_agreement_check)).setChecked(true);
        byCode.findViewById(R.id.code_login_get).performClick();
        // The code request is sent only after the captcha dialog reports success.
        passCaptcha(byCode);

        Activity codeScreen = follow(byCode);
        assertEquals(CodeInputActivity.class, codeScreen.getClass());
        // The send request carries status 7.
        assertEquals("7", last("api/user/sendMobileCode").form.get("status"));
        assertEquals("验证码已发送至 13800138000", ((TextView) codeScreen.findViewById(R.id.code_send_tips)).getText().toString());
        enterCode(codeScreen, "246810");

        // Entering the code runs validLoginCode and then a login of type 2 with the same code.
        idleUntil("the code login", codeScreen::isFinishing);
        assertEquals("loginCode", last("api/user/validLoginCode").form.get("sendType"));
        BackendServer.Request request = last("api/user/login");
        assertEquals("2", request.form.get("loginType"));
        assertEquals("246810", request.form.get("loginCode"));
        assertEquals(1001, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
        assertTrue(byCode.isFinishing());
        // A code login finishes all three screens: the code input, the code login and the password
        // login.
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsLoginChecksPhoneAndRefusesWrongCode() throws Exception {
        Activity login = openLogin();
        login.findViewById(R.id.login_switch).performClick();
        Activity byCode = follow(login);
        EditText phone = byCode.findViewById(R.id.code_login_account_input);
        View get = byCode.findViewById(R.id.code_login_get);
        // An empty phone number is refused locally.
        get.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("23800138000");
        idleUntil("debounce", () -> true);
        // An 11-digit number that starts with 2 is refused as malformed, and no code is requested.
        get.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("api/user/sendMobileCode"));

        // the code screen as LoginByCodeActivity.codeMobileSend starts it
        Activity codeScreen = launch(new Intent(byCode, CodeInputActivity.class)
                .putExtra("mobile", "13800138000").putExtra("type", 3));
        // This code screen was started directly with the extras, skipping the captcha and the
        // send. The wrong code brings up the error toast, makes no login request and leaves the
        // screen open.
        enterCode(codeScreen, "000000");
        idleUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeScreen.isFinishing());
        assertFalse(sent("api/user/login"));
    }
}
