package com.talrivel.saas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The login screens: account and password, QQ/WeChat, SMS code. */
public class LoginJobsTest extends AppTest {

    /** From the launcher: the study-centre tab needs a login and opens the login screen. */
    private Activity openLogin() throws Exception {
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_four).performClick();
        Activity login = follow(main);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    private BackendServer.Request last(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError("no request to " + path));
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.login_account_input)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_pwd_input)).setText("secret88");
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();

        idleUntil("login to finish", login::isFinishing);
        BackendServer.Request request = last("api/user/login");
        assertEquals("13800138000", request.form.get("account"));
        assertEquals("rsa-sign-1", request.form.get("rsaSign"));
        assertTrue(request.form.get("userPassword").length() > 20);
        assertEquals(1001, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
        assertEquals("session-1001", PreferencesUtils.getString(app(), Constant.USER_LOGIN_TOKEN));
        assertEquals("李明", PreferencesUtils.getString(app(), Constant.USER_NAME));
        assertEquals("session-1001", DemoApplication.userLoginToken);
        idleUntil("the device record", () -> server.requests().stream().anyMatch(r -> r.path.equals("api/user/recordUserDevice")));
    }

    @Test
    public void passwordLoginNeedsAgreementAndShowsServerRefusal() throws Exception {
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.login_account_input)).setText("13900139000");
        ((EditText) login.findViewById(R.id.login_pwd_input)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        assertEquals("请同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("api/user/login")));

        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        idleUntil("debounce", () -> true);
        login.findViewById(R.id.login).performClick();
        idleUntil("the refusal", () -> "登录失败:账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(0, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
    }
}
