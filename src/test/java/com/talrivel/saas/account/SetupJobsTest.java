/*
 * Covers the screens a login can lead to before the main screen: binding a phone after a first QQ
 * login, setting a password after such a bind, completing a profile that lacks a phone, and
 * choosing a major and subjects. Which route is taken depends on the account or phone number used,
 * since the backend answers each differently. The tests fill each screen, click through, follow
 * the next activity, and check the forms sent. Refusals are checked before success, with a
 * debounce pause between clicks on the same button.
 */
package com.talrivel.saas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.CompleteInformationActivity;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.LoginBindingPhoneActivity;
import com.talrivel.saas.activity.LoginSetPwdActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The steps a login can ask for: bind a phone, complete the profile, choose major and subjects. */
public class SetupJobsTest extends AccountTest {

    @Test
    public void bindPhoneAfterFirstQqLogin() throws Exception {
        Activity login = openLogin();
        // The third-party buttons start hidden and appear later, so the click waits for them.
        idleUntil("the third-party buttons", () -> login.findViewById(R.id.login_by_qq).getVisibility() == View.VISIBLE);
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login_by_qq).performClick();
        Activity bind = follow(login);
        assertEquals(LoginBindingPhoneActivity.class, bind.getClass());
        // The QQ login is reported to bindingApp with appType QQ.
        assertEquals("QQ", last("api/user/bindingApp").form.get("appType"));
        assertEquals("绑定手机号", text(bind, R.id.change_user_title_tv));

        type(bind, R.id.change_phoneNum_edt, "13612345678");
        bind.findViewById(R.id.change_phoneNum_getVerfication).performClick();
        passCaptcha(bind);
        idleUntil("the code", () -> sent("api/user/sendMobileCode"));
        // Binding and profile completion both ask for the code with status 5.
        assertEquals("5", last("api/user/sendMobileCode").form.get("status"));
        type(bind, R.id.change_phone_verification_edt, "556677");
        bind.findViewById(R.id.change_userInfo_btn).performClick();

        Activity guide = follow(bind);
        assertEquals(GuideChooseLessonActivity.class, guide.getClass());
        // The guide is opened with TO_LOGIN_TYPE 2 and keeps the third-party type in thirdType.
        assertEquals(2, guide.getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0));
        assertEquals("QQ", guide.getIntent().getStringExtra("thirdType"));
        BackendServer.Request request = last("api/user/perfectTheData");
        // perfectTheData identifies the pending login by sessionId, here the fixture session-qq-1.
        assertEquals("session-qq-1", request.form.get("sessionId"));
        assertEquals("13612345678", request.form.get("mobile"));
        assertEquals("556677", request.form.get("mobileCode"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void administratorSetsPasswordAfterQqBind() throws Exception {
        Activity login = openLogin();
        idleUntil("the third-party buttons", () -> login.findViewById(R.id.login_by_qq).getVisibility() == View.VISIBLE);
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login_by_qq).performClick();
        Activity bind = follow(login);
        type(bind, R.id.change_phoneNum_edt, "13655556666");
        // No code is requested here: both fields are typed directly, and this number leads the
        // bind to the password screen instead of the guide.
        type(bind, R.id.change_phone_verification_edt, "112233");
        bind.findViewById(R.id.change_userInfo_btn).performClick();

        Activity setPwd = follow(bind);
        assertEquals(LoginSetPwdActivity.class, setPwd.getClass());
        assertEquals("QQ", setPwd.getIntent().getStringExtra("thirdType"));
        assertTrue(bind.isFinishing());
        // The set-password screen reuses the bind screen's ids: the phone field takes the password
        // and the code field its confirmation.
        type(setPwd, R.id.change_phoneNum_edt, "newpass88");
        type(setPwd, R.id.change_phone_verification_edt, "newpass89");
        setPwd.findViewById(R.id.change_userInfo_btn).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("api/user/setPerfectPwd"));

        type(setPwd, R.id.change_phone_verification_edt, "newpass88");
        idleUntil("debounce", () -> true);
        setPwd.findViewById(R.id.change_userInfo_btn).performClick();
        // Success is detected by the toast having been shown at any point, not only as the latest
        // one.
        idleUntil("the password set", () -> ShadowToast.showedToast("密码设置成功"));
        BackendServer.Request request = last("api/user/setPerfectPwd");
        assertEquals("session-qq-1", request.form.get("token"));
        assertEquals("rsa-sign-1", request.form.get("rsaSign"));
        assertTrue(request.form.get("userPassword").length() > 20);
        assertTrue(request.form.get("confirmPassword").length() > 20);
        assertTrue(setPwd.isFinishing());
    }

    @Test
    public void completeProfileWithPhoneAfterLogin() throws Exception {
        Activity login = openLogin();
        type(login, R.id.login_account_input, "zhouhang");
        type(login, R.id.login_pwd_input, "secret88");
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        Activity complete = follow(login);
        assertEquals(CompleteInformationActivity.class, complete.getClass());

        type(complete, R.id.register_account_edt, "13712345678");
        complete.findViewById(R.id.register_getVerfication).performClick();
        passCaptcha(complete);
        idleUntil("the code", () -> sent("api/user/sendMobileCode"));
        assertEquals("5", last("api/user/sendMobileCode").form.get("status"));
        type(complete, R.id.register_verification_edt, "778899");
        complete.findViewById(R.id.register_success_tv).performClick();
        // The agreement box must be ticked on this screen; without it the submit stops with a
        // toast and sends nothing.
        assertEquals("请同意《用户服务协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("api/user/perfectTheData"));

        ((CheckBox) complete.findViewById(R.id.register_yes_ckb)).setChecked(true);
        idleUntil("debounce", () -> true);
        complete.findViewById(R.id.register_success_tv).performClick();
        Activity guide = follow(complete);
        assertEquals(GuideChooseLessonActivity.class, guide.getClass());
        assertEquals(2, guide.getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0));
        BackendServer.Request request = last("api/user/perfectTheData");
        assertEquals("session-pending-1", request.form.get("sessionId"));
        assertEquals("13712345678", request.form.get("mobile"));
        assertEquals("778899", request.form.get("mobileCode"));
    }

    @Test
    public void chooseMajorAndSubjectsAfterLogin() throws Exception {
        Activity login = openLogin();
        type(login, R.id.login_account_input, "13300133000");
        type(login, R.id.login_pwd_input, "secret88");
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        Activity guide = follow(login);
        assertEquals(GuideChooseLessonActivity.class, guide.getClass());

        RecyclerView majors = guide.findViewById(R.id.guide_choose_lesson_one_recyclerView);
        idleUntil("the majors", () -> majors.getChildCount() == 2);
        guide.findViewById(R.id.guide_next).performClick();
        assertEquals("您还没有选择喜欢的专业!", ShadowToast.getTextOfLatestToast());
        // Picks the first major, the one sent later as parentId 10.
        majors.getChildAt(0).performClick();
        idleUntil("debounce", () -> true);
        guide.findViewById(R.id.guide_next).performClick();

        // The subjects step replaces the majors on the same activity, so the flow layout may not
        // exist yet; hence the null check.
        idleUntil("the subjects", () -> guide.findViewById(R.id.guide_choose_lesson_two_flowlayout) != null
                && ((ViewGroup) guide.findViewById(R.id.guide_choose_lesson_two_flowlayout)).getChildCount() == 2);
        ViewGroup subjects = guide.findViewById(R.id.guide_choose_lesson_two_flowlayout);
        guide.findViewById(R.id.guide_choose_lesson_two_personal_done).performClick();
        assertEquals("您还没有选择科目!", ShadowToast.getTextOfLatestToast());
        subjects.getChildAt(1).performClick();
        idleUntil("debounce", () -> true);
        guide.findViewById(R.id.guide_choose_lesson_two_personal_done).performClick();

        // Saving the subjects ends the setup: the main screen opens, and preferences hold user id
        // 1005 and its session token.
        assertEquals(MainActivity.class, follow(guide).getClass());
        BackendServer.Request request = last("api/user/savePerfectSubject");
        assertEquals("session-subject-1", request.form.get("sessionId"));
        assertEquals("10", request.form.get("parentId"));
        // childIds 12 belongs to the second tag tapped above.
        assertEquals("12", request.form.get("childIds"));
        assertEquals(1005, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
        assertEquals("session-1005", PreferencesUtils.getString(app(), Constant.USER_LOGIN_TOKEN));
    }
}
