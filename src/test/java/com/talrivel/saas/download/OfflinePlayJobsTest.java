/*
 * Drives downloads and playback end to end under Robolectric against the test backend held in
 * server. A lesson is downloaded from the select screen and then played offline from My downloads.
 * A live replay is opened the way the web fragment opens it, and the playback login check is
 * answered. Before each test every UI download record and every downloader task is deleted, so one
 * row in My downloads can only be this test's lesson. After each test the main looper is idled,
 * and each test begins with restartLoggedIn.
 */
package com.talrivel.saas.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MyDownloadActivity;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.download.DownloadSelectActivity;
import com.talrivel.saas.v2.download.utils.DownloadManagerUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.SampleControlVideo;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/**
 * My downloads, offline play and the video replay, and the study-record and
 * login-check services behind playback.
 */
public class OfflinePlayJobsTest extends AppTest {

    /** Runs what the test left posted (ButterKnife re-enables its clicks so), for the tests after it. */
    @After
    public void runLeftovers() {
        // Idling drains runnables still queued on the main looper, such as the delayed re-enabling
        // of clicks, so they run here rather than inside the next test's setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The greenDAO tables and the downloader outlive one test in this JVM: start each with none. */
    @Before
    public void forgetEarlierDownloads() {
        // Both stores are cleared, first the app's own records by their download id and then the
        // downloader's tasks; clearing only one would leave the other still listing a lesson from
        // an earlier test.
        for (OwnDownloadInfo own : DownloadManagerUtils.getInstance().getDownloadUIInfo()) {
            DownloadManagerUtils.getInstance().delete(own.getDownloadId());
        }
        for (DownloadInfo task : DownloadManagerUtils.getInstance().getDownloadInfo()) {
            DownloadManager.delete(task.getId());
        }
    }

    /** As WebFunctionFragment.onReplay starts a "VIDEO" replay. */
    private ActivityController<LocalVideoPlayActivity> openReplay() throws Exception {
        // The extras mark a live replay (isLiveBack true) with video code "replay-code-9301",
        // which the player must send to api/play/resolveCode; catalogId 9301 is what the later
        // study record must carry.
        Intent intent = new Intent(app(), LocalVideoPlayActivity.class)
                .putExtra(Constant.COURSE_NAME, "直播回放：语法专题").putExtra(Constant.DOWNLOAD_VIDEOCODE, "replay-code-9301")
                .putExtra("isLiveBack", true).putExtra("duration", 30).putExtra("materialId", 601)
                .putExtra("packCourseId", 9300).putExtra("courseId", 9300).putExtra("catalogId", 9301).putExtra("LOGO", "");
        // setup() runs create, start and resume, and the helper then waits for
        // CURRENT_STATE_PLAYING, so callers always get a replay that is already playing.
        ActivityController<LocalVideoPlayActivity> player = Robolectric.buildActivity(LocalVideoPlayActivity.class, intent).setup();
        SampleControlVideo video = player.get().findViewById(R.id.local_video_player);
        idleUntil("the replay playing", () -> video.getCurrentState() == SampleControlVideo.CURRENT_STATE_PLAYING);
        return player;
    }

    @Test
    public void myDownloadsListsFinishedLessonAndPlaysItOffline() throws Exception {
        restartLoggedIn();
        // Storage permissions are granted before the select screen opens, so the download can
        // write its file.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity select = launch(new Intent(app(), DownloadSelectActivity.class).putExtra(Constant.COURSEID, 9101)
                .putExtra("SUB_COURSE_ID", 9102).putExtra("COURSE_NAME", "英语入门精讲").putExtra("COURSE_IMAGE_URL", ""));
        RecyclerView lessons = select.findViewById(R.id.download_select_listview);
        // The catalogue must show four rows before row 1's video button is clicked, and the wait
        // that follows ends only when some downloader task reaches STATUS_FINISHED.
        idleUntil("the catalogue", () -> lessons.getChildCount() == 4);
        lessons.getChildAt(1).findViewById(R.id.item_child_video).performClick();
        idleUntil("the finished download", () -> DownloadManagerUtils.getInstance().getDownloadInfo().stream()
                .anyMatch(t -> t.getStatus() == DownloadInfo.STATUS_FINISHED));

        Activity mine = launch(new Intent(app(), MyDownloadActivity.class).putExtra("download", true));
        RecyclerView list = mine.findViewById(R.id.download_shop_listview);
        // The row must exist and also carry its name view before its text is read, because the
        // list can lay out before items are bound.
        idleUntil("the downloaded lesson", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.item_download_shop_name) != null);
        assertEquals("1.1 学习方法", ((TextView) list.getChildAt(0).findViewById(R.id.item_download_shop_name)).getText().toString());
        list.getChildAt(0).performClick();

        Activity player = follow(mine);
        assertEquals(LocalVideoPlayActivity.class, player.getClass());
        SampleControlVideo video = player.findViewById(R.id.local_video_player);
        idleUntil("the offline lesson playing", () -> video.getCurrentState() == SampleControlVideo.CURRENT_STATE_PLAYING);
        // Offline play must not resolve the video code over the network; any api/play/resolveCode
        // request would mean the local file was not used.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("api/play/resolveCode")));
    }

    @Test
    public void replayPlaysResolvedAddressAndPostsItsStudyRecordOnLeaving() throws Exception {
        restartLoggedIn();
        ActivityController<LocalVideoPlayActivity> replay = openReplay();
        Activity player = replay.get();
        assertEquals("replay-code-9301", server.requests().stream().filter(r -> r.path.equals("api/play/resolveCode"))
                .findFirst().get().form.get("code"));

        // Back finishes the player with RESULT_OK and a "time" extra. The study record is posted
        // only after pause, stop and destroy, so the wait for it comes after those lifecycle
        // steps.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertTrue(shadowOf(player).getResultIntent().hasExtra("time"));
        replay.pause().stop().destroy();
        idleUntil("the study record posted", () -> server.requests().stream()
                .anyMatch(r -> r.path.equals("api/play/record/syncPlayCourseRecord")));
        BackendServer.Request post = server.requests().stream()
                .filter(r -> r.path.equals("api/play/record/syncPlayCourseRecord")).findFirst().get();
        // The record's JSON lists carry catalogId 9301 from the intent and the LIVE material type
        // used for a replay.
        assertTrue(post.form.get("courseLearnFlowList").contains("\"catalogId\":9301"));
        assertTrue(post.form.get("coursePlayRecordList").contains("\"materialTypeKey\":\"LIVE\""));
    }

    @Test
    public void loginCheckDuringPlaybackAnsweringElsewhereLoginSendsToLogin() throws Exception {
        restartLoggedIn();
        // User id 1077 is stored after login; once the login check answers, the id must fall back
        // to Constant.USERDEFAULTID.
        PreferencesUtils.putLong(app(), Constant.USERIDKEY, 1077);
        Activity player = openReplay().get();

        // Advancing the looper clock by 60 seconds lets the player's timed login check fire;
        // without it no api/user/isLoginStatus request is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        idleUntil("the login check", () -> server.requests().stream().anyMatch(r -> r.path.equals("api/user/isLoginStatus")));
        Intent[] next = new Intent[1];
        // A one-element array holds the started intent because the lambda can only write into an
        // effectively final holder.
        idleUntil("the login page", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Being sent to login clears the stored user id back to the default and empties the token,
        // and the player itself finishes.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
        assertEquals("", PreferencesUtils.getString(app(), Constant.USER_LOGIN_TOKEN));
        assertTrue(player.isFinishing());
    }
}
