/*
 * Robolectric tests that use the settings page and the pages it opens as a user would.
 * openSettings goes from the main screen's main_navigation_five tab through the function grid to
 * SysSettingActivity. Each test then clicks views and checks toasts, stored preferences, files on
 * disk and the requests the test BackendServer recorded. Tests that call restartLoggedIn act as a
 * signed-in user; the guest test runs without it and finds the log-out row hidden. Dialogs, toasts
 * and page texts often appear only after posted work, so each wait polls a condition through
 * idleUntil, and runLeftovers drains the main looper after every test.
 */
package com.talrivel.saas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.LoginOutActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.ProtocolActivity;
import com.talrivel.saas.activity.SplashActivity;
import com.talrivel.saas.activity.SysAboutActivity;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Settings and the about, agreement and privacy pages, reached from the Me tab. */
public class SettingsJobsTest extends AppTest {

    /** Runs what the test left posted (ButterKnife re-enables its clicks so), for the tests after it. */
    @After
    public void runLeftovers() {
        // idle() runs the work queued on the main looper, so anything a click posted at the end of
        // a test is finished before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Me tab → "系统设置" (the last entry of the function grid). */
    private Activity openSettings() throws Exception {
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_five).performClick();
        // A one-slot array is used because the lambda below cannot assign a local variable; it
        // keeps the row the last poll found, so the row can be clicked once the wait ends.
        View[] setting = new View[1];
        // The grid's rows exist only after the RecyclerView has bound and laid them out, so the
        // wait polls until settingEntry stops returning null.
        idleUntil("the settings entry", () -> (setting[0] = settingEntry(main.findViewById(R.id.me_fun_listview))) != null);
        setting[0].performClick();
        // follow(main) hands back the activity started from main; checking its class makes a wrong
        // target fail here rather than in a later findViewById.
        Activity settings = follow(main);
        assertEquals(SysSettingActivity.class, settings.getClass());
        return settings;
    }

    /**
     * Only the RecyclerView's attached child views are searched, matched by their item_fun_name
     * text. It gives null for a null list, an empty one or no match, and idleUntil treats that as
     * not ready yet.
     */
    private static View settingEntry(RecyclerView functions) {
        for (int i = 0; functions != null && i < functions.getChildCount(); i++) {
            TextView name = functions.getChildAt(i).findViewById(R.id.item_fun_name);
            if (name != null && "系统设置".equals(name.getText().toString())) {
                return functions.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void settingsStoreWifiOnlyAndLogOutClearsTheLogin() throws Exception {
        restartLoggedIn();
        Activity settings = openSettings();
        View logout = settings.findViewById(R.id.sys_setting_login_out);
        // The log-out row shows only for a signed-in user; the guest test below checks that it is
        // GONE.
        assertEquals(View.VISIBLE, logout.getVisibility());

        CheckBox wifiOnly = settings.findViewById(R.id.sys_setting_wifi_download_only);
        wifiOnly.performClick();
        // One click turns the box on, and ONLY_WIFI is read straight after with no idling, so the
        // page stores the setting inside the click itself; the assert expects the stored value to
        // start out false.
        assertTrue(PreferencesUtils.getBoolean(app(), Constant.ONLY_WIFI));

        // The condition is already true, so this call is made only for the idling it does between
        // two clicks. That lets the posted work that re-enables clicks run (see runLeftovers), so
        // the next click is not dropped.
        idleUntil("click debounce", () -> true);
        logout.performClick();
        // The confirm popup is the newest PopupWindow Robolectric recorded for the application,
        // and its content view holds pop_confirm.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.pop_confirm).performClick();

        // Log-out is checked in all three places it shows: the stored user id goes back to
        // USERDEFAULTID, and both the stored token and the DemoApplication static token are empty.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
        assertEquals("", PreferencesUtils.getString(app(), Constant.USER_LOGIN_TOKEN));
        assertEquals("", DemoApplication.userLoginToken);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void guestSettingsHideLogOutAndTellNoUpdateAndNoLog() throws Exception {
        // Without restartLoggedIn this test runs as a guest, so the log-out row is hidden.
        Activity settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.sys_setting_login_out).getVisibility());

        settings.findViewById(R.id.sys_setting_version_check).performClick();
        // The version answer arrives after posted work, so the toast text is polled rather than
        // read once.
        idleUntil("the version answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.sys_setting_log_upload).performClick();
        // Before writeLog no log file exists, so this click shows the no-log toast at once instead
        // of asking a question.
        assertEquals("暂无异常日志", ShadowToast.getTextOfLatestToast());

        File log = writeLog(settings);
        idleUntil("click debounce", () -> true);
        confirmLogUpload(settings);
        // Confirming as a guest ends with the login hint and leaves the file in place, which the
        // next assert checks.
        idleUntil("the login hint", () -> "请登陆后操作".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(log.exists());
    }

    @Test
    public void loggedInUserUploadsTheErrorLog() throws Exception {
        restartLoggedIn();
        Activity settings = openSettings();
        File log = writeLog(settings);

        confirmLogUpload(settings);

        idleUntil("the thanks", () -> "上报成功，感谢您的支持".equals(ShadowToast.getTextOfLatestToast()));
        // The first recorded request to the upload path is taken; get() throws when none was sent,
        // which fails the test.
        BackendServer.Request upload = server.requests().stream().filter(r -> r.path.equals("api/upload/appErrLog")).findFirst().get();
        assertTrue(upload.headers.get("Content-Type").startsWith("multipart/form-data"));
        // After a successful upload the page removes the log, the opposite of what happens to a
        // guest.
        assertFalse(log.exists());
    }

    /** The CC SDK's log, where the settings page looks for it. */
    private static File writeLog(Activity settings) throws Exception {
        File log = new File(settings.getExternalFilesDir(""), "Documents/bokecc_log/bokecc_sdk.log");
        // mkdirs creates Documents/bokecc_log under the app's external files dir, so the write
        // below does not fail on a missing folder.
        log.getParentFile().mkdirs();
        // The text is arbitrary; the tests check only that the file exists and the upload's
        // content type.
        Files.write(log.toPath(), "E/player: decode failed\n".getBytes("UTF-8"));
        return log;
    }

    private static void confirmLogUpload(Activity settings) throws Exception {
        settings.findViewById(R.id.sys_setting_log_upload).performClick();
        FragmentManager fragments = ((AppCompatActivity) settings).getSupportFragmentManager();
        // The dialog fragment is added only after posted work, so the wait polls for its tag
        // before the code reaches into its dialog.
        idleUntil("the upload question", () -> fragments.findFragmentByTag("UploadDialog") != null);
        ((DialogFragment) fragments.findFragmentByTag("UploadDialog")).getDialog().findViewById(R.id.usual_dialog_positive).performClick();
    }

    @Test
    public void aboutShowsVersionAndAgreementAndPrivacyShowTheirTexts() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.sys_setting_about_us).performClick();
        Activity about = follow(settings);
        assertEquals(SysAboutActivity.class, about.getClass());
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.sys_about_version)).getText().toString());
        about.findViewById(R.id.sys_about_open_splash).performClick();
        // getNextStartedActivity takes the next intent Robolectric recorded as started from the
        // about page and removes it from that queue.
        Intent splash = shadowOf(about).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The default passed here is false, so a true value can only come from the intent the
        // about page built.
        assertTrue(splash.getBooleanExtra(Constant.MOVE_TO_SPLASH, false));

        idleUntil("click debounce", () -> true);
        settings.findViewById(R.id.sys_setting_user_policy).performClick();
        Activity policy = follow(settings);
        TextView policyText = policy.findViewById(R.id.protrocol_content);
        // The agreement text fills in after the page has loaded it, so it is polled until it
        // starts with the agreement heading.
        idleUntil("the agreement", () -> policyText.getText().toString().startsWith("用户协议"));
        assertEquals("用户协议", ((TextView) policy.findViewById(R.id.title_tv)).getText().toString());

        idleUntil("click debounce", () -> true);
        settings.findViewById(R.id.sys_setting_user_privacy).performClick();
        Activity privacy = follow(settings);
        // The privacy entry opens ProtocolActivity, and that page uses the same protrocol_content
        // view the agreement page used above.
        assertEquals(ProtocolActivity.class, privacy.getClass());
        TextView privacyText = privacy.findViewById(R.id.protrocol_content);
        idleUntil("the privacy policy", () -> privacyText.getText().toString().startsWith("隐私政策"));
        // At least one of the two texts was requested from api/config/protocol on the test server.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/config/protocol")));
    }

    @Test
    public void cancellingTheAccountAsksForBothFieldsThenSendsThemAndClearsTheUser() throws Exception {
        restartLoggedIn();
        Activity settings = openSettings();
        settings.findViewById(R.id.sys_setting_account_clear).performClick();
        Activity cancel = follow(settings);
        assertEquals(LoginOutActivity.class, cancel.getClass());
        EditText account = cancel.findViewById(R.id.login_out_account);
        EditText password = cancel.findViewById(R.id.login_out_password);
        View confirm = cancel.findViewById(R.id.login_out_btn);

        // Input is checked in field order. With both fields empty only the account toast shows,
        // and the password is checked only once the account is filled.
        confirm.performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        account.setText("13800138000");
        confirm.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password.setText("abc123");
        confirm.performClick();
        FragmentManager fragments = ((AppCompatActivity) cancel).getSupportFragmentManager();
        // Valid input does not send at once but first asks a question; the LogoutAccountDialog
        // fragment appears after posted work.
        idleUntil("the question", () -> fragments.findFragmentByTag("LogoutAccountDialog") != null);
        ((DialogFragment) fragments.findFragmentByTag("LogoutAccountDialog")).getDialog().findViewById(R.id.cancel).performClick();
        idleUntil("the question closed", () -> fragments.findFragmentByTag("LogoutAccountDialog") == null);
        // Choosing cancel sends nothing to api/user/cancellation.
        assertFalse(server.requests().stream().anyMatch(r -> r.path.equals("api/user/cancellation")));

        idleUntil("click debounce", () -> true);
        confirm.performClick();
        idleUntil("the question", () -> fragments.findFragmentByTag("LogoutAccountDialog") != null);
        ((DialogFragment) fragments.findFragmentByTag("LogoutAccountDialog")).getDialog().findViewById(R.id.confirm).performClick();
        // showedToast checks every toast shown, not only the latest, so the answer is found even
        // if another toast follows it.
        idleUntil("the answer", () -> ShadowToast.showedToast("账号已注销"));
        BackendServer.Request sent = server.requests().stream().filter(r -> r.path.equals("api/user/cancellation")).findFirst().get();
        // The form carries the fields under the keys account and userPassword, exactly as they
        // were typed.
        assertEquals("13800138000", sent.form.get("account"));
        assertEquals("abc123", sent.form.get("userPassword"));
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
        assertEquals("", PreferencesUtils.getString(app(), Constant.USER_LOGIN_TOKEN));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void clearingTheCacheKeepsItsFilesOnNoAndDeletesThemOnYes() throws Exception {
        // The cache file is written before the page opens, and 3 * 1024 * 1024 = 3,145,728 zero
        // bytes are expected to show as 3.00MB (bytes divided by 1024 twice, two decimals) when
        // nothing else is cached.
        File cached = new File(app().getCacheDir(), "images/cover.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        Activity settings = openSettings();
        TextView size = settings.findViewById(R.id.sys_setting_cache_size);
        assertEquals("3.00MB", size.getText().toString());

        settings.findViewById(R.id.sys_setting_cache_clear).performClick();
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.clear_no).performClick();
        // clear_no only dismisses the popup; the file is kept.
        assertFalse(pop.isShowing());
        assertTrue(cached.exists());

        idleUntil("click debounce", () -> true);
        settings.findViewById(R.id.sys_setting_cache_clear).performClick();
        PopupWindow yes = shadowOf(app()).getLatestPopupWindow();
        yes.getContentView().findViewById(R.id.clear_yes).performClick();
        assertFalse(yes.isShowing());
        assertFalse(cached.exists());
        // After clearing, the label is emptied rather than set to a zero size.
        assertEquals("", size.getText().toString());
    }
}
