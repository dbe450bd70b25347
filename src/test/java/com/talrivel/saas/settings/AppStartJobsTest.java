/*
 * Starts MainActivity against the local backend server and checks the work done on launch: pending
 * study records are posted and then cleared, the launch ad opens its course and reports the click,
 * a first back press only warns, and a mandatory version answer leads from the update dialog to a
 * download. serveVersion rewrites the server's version answer on a temporary copy of its data and
 * has to run before MainActivity starts, since it replaces the server and Address.HOST.
 * runLeftovers runs the main looper after each test.
 */
package com.talrivel.saas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The chores MainActivity does on start: launch ad, pending study records sent and cleared, back to exit. */
public class AppStartJobsTest extends AppTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** Runs what the test left posted (ButterKnife re-enables its clicks so), for the tests after it. */
    @After
    public void runLeftovers() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsAdThatOpensItsCoursePostsPendingRecordsAndBackAsksAgain() throws Exception {
        restartLoggedIn();
        PreferencesUtils.putString(app(), Constant.INSTALL_ID, "install-ad-course");
        // Both tables are emptied first, so the only pending data is the one item and one record
        // inserted below, for catalog 9302.
        StudyRecordHelper.getHelper().removeAllItem();
        StudyRecordHelper.getHelper().removeAllRecord();
        StudyRecordHelper.getHelper().insertItem(9300, 9300, 9302, "VIDEO", 40, 602, 0, 1, 0);
        StudyRecordHelper.getHelper().insertRecord(9300, 9300, 9302, "VIDEO", 40, 1, 0, 40);

        MainActivity main = startAtMain();

        idleUntil("pending records posted", () -> server.requests().stream()
                .anyMatch(r -> r.path.equals("api/play/record/syncPlayCourseRecord")));
        BackendServer.Request records = server.requests().stream()
                .filter(r -> r.path.equals("api/play/record/syncPlayCourseRecord")).findFirst().get();
        // The posted learn flow list must include that catalog id, tying the request to the
        // inserted rows.
        assertTrue(records.form.get("courseLearnFlowList").contains("\"catalogId\":9302"));
        // After the post both tables must end up empty.
        idleUntil("the posted records cleared", () -> StudyRecordHelper.getHelper().loadAllItem().isEmpty()
                && StudyRecordHelper.getHelper().loadAllRecord().isEmpty());

        idleUntil("the ad", () -> main.getSupportFragmentManager().findFragmentByTag("AdsDialog") != null);
        DialogFragment ad = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AdsDialog");
        // Tapping the ad image must start the course page with course id 12 and, on its own,
        // report the click with detail id 7 to addClick.
        ad.getDialog().findViewById(R.id.ads_imageview).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveDetailNewV2Act.class.getName(), course.getComponent().getClassName());
        assertEquals(12, course.getIntExtra(Constant.COURSEID, 0));
        idleUntil("the ad click reported", () -> server.requests().stream()
                .anyMatch(r -> r.path.equals("api/index/addClick") && "7".equals(r.form.get("popupSloganDetailId"))));

        // A single back press only shows the 再按一次退出 toast and must not start finishing the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerMandatoryVersionCannotBeSkippedAndUpdateStartsTheDownload() throws Exception {
        // isMust "on" marks the update mandatory; the ${host} in anUrl comes back as the server's
        // URL, as the downloadUrl check below expects.
        serveVersion("{\"success\": true, \"message\": \"\", \"entity\": {\"anVersion\": \"1.2.0\", "
                + "\"anDepict\": \"1. 新增离线下载\\n2. 修复已知问题\", \"anUrl\": \"${host}media/app-1.2.0.apk\", \"isMust\": \"on\"}}");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startAtMain();

        idleUntil("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        Dialog update = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog")).getDialog();
        assertTrue(((TextView) update.findViewById(R.id.update_log)).getText().toString().contains("新增离线下载"));
        // On a mandatory update, cancel does not close the dialog: the button turns into 退出 and
        // the tips line becomes visible.
        update.findViewById(R.id.update_cancel).performClick();
        assertEquals("退出", ((TextView) update.findViewById(R.id.update_cancel)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_tips).getVisibility());

        idleUntil("click debounce", () -> true);
        update.findViewById(R.id.update_confirm).performClick();
        Intent service = shadowOf(app()).getNextStartedService();
        // Services are taken from the queue one at a time until UpdateService, skipping the others
        // MainActivity started.
        while (service != null && !service.getComponent().getClassName().equals(UpdateService.class.getName())) {
            service = shadowOf(app()).getNextStartedService(); // MainActivity also starts the download service
        }
        assertEquals(server.url() + "media/app-1.2.0.apk", service.getStringExtra("downloadUrl"));

        // Robolectric does not run started services, so the service is created and started by hand
        // with the captured intent; it must enqueue exactly one DownloadManager request and show
        // its toast.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("后台下载中，请稍候...", ShadowToast.getTextOfLatestToast());
    }

    /** Restarts the stand-in on a copy of its data whose version answer is this one. */
    private void serveVersion(String json) throws IOException {
        // Relative to the working directory of the test run.
        Path source = Paths.get("stubs/server/data");
        Path copy = data.getRoot().toPath();
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk yields each directory before its contents, so the target folder exists
            // before any file is copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = copy.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Only the version answer is overwritten in the copy; the source data stays as it was.
        Files.write(copy.resolve("api/config/checkVersion.json"), json.getBytes(StandardCharsets.UTF_8));
        server.stop();
        // Address.HOST is pointed at the new server so the app's requests go to it, the old one
        // having been stopped.
        server = new BackendServer(0, copy.toFile());
        Address.HOST = server.url();
    }
}
