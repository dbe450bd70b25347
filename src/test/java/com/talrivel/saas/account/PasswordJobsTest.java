/*
 * Walks the account screens that set or replace a password: sign-up by phone code, the
 * forgotten-password reset, and the change the server asks for after a login. Each flow starts
 * from openLogin, passes the captcha with passCaptcha, enters the code with enterCode, and then
 * follows each started activity in turn. The asserts check the screen class reached, the toasts
 * shown, and the form fields of requests recorded by BackendServer. The sign-up rules test instead
 * launches the register screen directly, with the extras its code screen would supply.
 */
package com.talrivel.saas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.RegisterAccountActivity;
import com.talrivel.saas.v2.login.findpwd.FindPwdActivity;
import com.talrivel.saas.v2.login.findpwd.ResetPwdActivity;
import com.talrivel.saas.v2.login.signup.SignUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Sign-up, a forgotten password, and the password change the server asks for after login. */
public class PasswordJobsTest extends AccountTest {

    /**
     * Fills the password and then its confirmation; the field ids differ between the register and
     * reset screens, so callers pass them.
     */
    private static void setPasswords(Activity screen, int pwdId, int confirmId, String pwd, String confirm) {
        type(screen, pwdId, pwd);
        type(screen, confirmId, confirm);
    }

    @Test
    public void signUpWithPhoneCodeAndPassword() throws Exception {
        Activity login = openLogin();
        login.findViewById(R.id.login_register).performClick();
        Activity signUp = follow(login);
        assertEquals(SignUpActivity.class, signUp.getClass());
        type(signUp, R.id.sign_up_account_input, "13500135000");
        ((CheckBox) signUp.findViewById(R.id.sign_up_agreement_check)).setChecked(true);
        // The agreement box is ticked first, and the code is asked for only after the captcha is
        // passed.
        signUp.findViewById(R.id.sign_up_get).performClick();
        passCaptcha(signUp);
        Activity codeScreen = follow(signUp);
        // Sign-up asks for the code with status 1; the forgotten-password flow below uses 2.
        assertEquals("1", last("api/user/sendMobileCode").form.get("status"));
        enterCode(codeScreen, "135790");

        Activity register = follow(codeScreen);
        assertEquals(RegisterAccountActivity.class, register.getClass());
        // The code check for sign-up carries sendType regTemp, and the reset flow carries
        // backPwdTemp.
        assertEquals("regTemp", last("api/user/validLoginCode").form.get("sendType"));
        setPasswords(register, R.id.set_pwd_input, R.id.set_confirm_input, "abc123", "abc123");
        register.findViewById(R.id.register_success_tv).performClick();

        assertEquals(MainActivity.class, follow(register).getClass());
        BackendServer.Request request = last("api/user/register");
        assertEquals("13500135000", request.form.get("mobile"));
        assertEquals("135790", request.form.get("code"));
        assertEquals("rsa-sign-1", request.form.get("rsaSign"));
        // A successful register stores the new user id and session token in preferences.
        assertEquals(1003, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
        assertEquals("session-1003", PreferencesUtils.getString(app(), Constant.USER_LOGIN_TOKEN));
    }

    @Test
    public void signUpPasswordRules() throws Exception {
        // Each row holds the password, the confirmation and the expected toast. The rows cover an
        // empty password, five characters, an empty confirmation and a mismatch.
        String[][] cases = {{"", "", "请输入新密码"}, {"abc12", "abc12", "密码不可少于6位"},
                {"abc123", "", "请再次输入新密码"}, {"abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            // as CodeInputActivity starts it; a fresh screen each time, as its button drops a click within a second
            Activity register = launch(new Intent(app(), RegisterAccountActivity.class)
                    .putExtra(Constant.TO_LOGIN_TYPE, 2).putExtra("mobile", "13500135000").putExtra("code", "135790"));
            setPasswords(register, R.id.set_pwd_input, R.id.set_confirm_input, c[0], c[1]);
            register.findViewById(R.id.register_success_tv).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No row passes validation, so register is never called.
        assertFalse(sent("api/user/register"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        Activity login = openLogin();
        login.findViewById(R.id.login_find_pwd).performClick();
        Activity findPwd = follow(login);
        assertEquals(FindPwdActivity.class, findPwd.getClass());
        type(findPwd, R.id.find_pwd_account_input, "13800138000");
        findPwd.findViewById(R.id.find_pwd_code_get).performClick();
        passCaptcha(findPwd);
        Activity codeScreen = follow(findPwd);
        assertEquals("2", last("api/user/sendMobileCode").form.get("status"));
        enterCode(codeScreen, "864200");

        Activity reset = follow(codeScreen);
        assertEquals(ResetPwdActivity.class, reset.getClass());
        assertEquals("backPwdTemp", last("api/user/validLoginCode").form.get("sendType"));
        setPasswords(reset, R.id.reset_pwd_input, R.id.reset_confirm_input, "abc1234", "abc1234");
        reset.findViewById(R.id.reset_pwd).performClick();
        // The reset screen wants at least 8 characters, so the 7-character abc1234 is refused
        // here, although sign-up accepted six.
        assertEquals("密码不可少于8位", ShadowToast.getTextOfLatestToast());
        setPasswords(reset, R.id.reset_pwd_input, R.id.reset_confirm_input, "newpass88", "newpass88");
        // A pause labelled debounce before the second click on the same reset button.
        idleUntil("debounce", () -> true);
        reset.findViewById(R.id.reset_pwd).performClick();

        // The screen finishes once the reset reply is handled; waiting for that keeps the toast
        // check from running too early.
        idleUntil("the reset", reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Request request = last("api/user/retrieveUpdatePassword");
        assertEquals("13800138000", request.form.get("mobile"));
        assertEquals("864200", request.form.get("mobileCode"));
        // The sent password is longer than 20 characters while the typed one has nine, so the form
        // carries a transformed value, not the typed text.
        assertTrue(request.form.get("password").length() > 20);
        // The find-password screen has finished as well as the reset screen.
        assertTrue(findPwd.isFinishing());
    }

    @Test
    public void changePasswordWhenServerAsksAfterLogin() throws Exception {
        Activity login = openLogin();
        type(login, R.id.login_account_input, "13700137000");
        type(login, R.id.login_pwd_input, "old12345");
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        // The login answer for this account brings up the account security dialog; confirming it
        // starts the reset screen for a result.
        dialog(login, "AccountSecurityDialog").getView().findViewById(R.id.confirm).performClick();

        // The intent is taken from the shadow rather than followed, because it was started for a
        // result: it is launched by hand here and answered later.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        // The password typed at login travels to the reset screen in the oldPwd extra.
        assertEquals("old12345", started.getStringExtra("oldPwd"));
        Activity reset = launch(started);
        setPasswords(reset, R.id.reset_pwd_input, R.id.reset_confirm_input, "newpass88", "newpass88");
        reset.findViewById(R.id.reset_pwd).performClick();

        idleUntil("the change", reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        BackendServer.Request request = last("api/user/updateUserPwd");
        assertEquals("1004", request.form.get("userId"));
        assertEquals("rsa-sign-1", request.form.get("rsaSign"));
        // Robolectric does not deliver the result by itself; feeding RESULT_OK back is what makes
        // the login screen finish.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }
}
