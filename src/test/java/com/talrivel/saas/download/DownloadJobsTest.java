/*
 * Drives the download selection screen and the downloading list against the test backend, checking
 * the rows the download utilities store and the tasks the downloader runs. Before each test, every
 * stored row and every downloader task is deleted, because both persist across tests in the same
 * JVM; after each test, the main looper is drained. openDownloadSelect grants storage, launches
 * the selection screen for a course and waits for a given number of list children. row and task
 * then look up stored entries by catalog id and by download id. Clicking a lesson's video or audio
 * leads to a checkPlay request, a stored row and a task whose status and file the tests poll.
 */
package com.talrivel.saas.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.download.DownloadSelectActivity;
import com.talrivel.saas.v2.download.DownloadingActivity;
import com.talrivel.saas.v2.download.utils.DownloadManagerUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Choosing lessons to download and managing the downloads in progress. */
public class DownloadJobsTest extends AppTest {

    /** Runs what the test left posted (ButterKnife re-enables its clicks so), for the tests after it. */
    @After
    public void runLeftovers() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The greenDAO tables and the downloader outlive one test in this JVM: start each with none. */
    @Before
    public void forgetEarlierDownloads() {
        // Rows are deleted through the utilities first; then any task still listed is deleted
        // directly from the downloader, so tasks without a row go too.
        for (OwnDownloadInfo own : DownloadManagerUtils.getInstance().getDownloadUIInfo()) {
            DownloadManagerUtils.getInstance().delete(own.getDownloadId());
        }
        for (DownloadInfo task : DownloadManagerUtils.getInstance().getDownloadInfo()) {
            DownloadManager.delete(task.getId());
        }
    }

    /** As CourseDetailDirectoryV2Fragment.onOpenDownloadEvent starts it, storage already granted. */
    private RecyclerView openDownloadSelect(int courseId, int rows, Activity[] screen) throws Exception {
        restartLoggedIn();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // SUB_COURSE_ID is courseId plus one, for example 9102 for course 9101.
        Intent intent = new Intent(app(), DownloadSelectActivity.class)
                .putExtra(Constant.COURSEID, courseId).putExtra("SUB_COURSE_ID", courseId + 1)
                .putExtra("COURSE_NAME", "英语入门精讲").putExtra("COURSE_IMAGE_URL", "");
        screen[0] = launch(intent);
        RecyclerView list = screen[0].findViewById(R.id.download_select_listview);
        // rows counts every list child; for course 9101 it is 4, and the tests use children 1 to 3
        // as lessons.
        idleUntil("the catalogue", () -> list.getChildCount() == rows);
        return list;
    }

    private static OwnDownloadInfo row(int catalogId) {
        // Returns null rather than throwing when no stored row has the catalog id, so polls can
        // test for a row's arrival or absence.
        return DownloadManagerUtils.getInstance().getDownloadUIInfo().stream()
                .filter(r -> r.getCatalogId() == catalogId).findFirst().orElse(null);
    }

    /**
     * Same null-on-miss lookup for downloader tasks, matched on the download id string.
     */
    private static DownloadInfo task(String id) {
        return DownloadManagerUtils.getInstance().getDownloadInfo().stream()
                .filter(t -> t.getId().equals(id)).findFirst().orElse(null);
    }

    @Test
    public void choosingLessonVideoQueuesItsFileAndStoresTheRow() throws Exception {
        Activity[] screen = new Activity[1];
        RecyclerView list = openDownloadSelect(9101, 4, screen);
        assertEquals("1.1 学习方法", ((TextView) list.getChildAt(1).findViewById(R.id.item_child_title)).getText().toString());

        list.getChildAt(1).findViewById(R.id.item_child_video).performClick();
        // Clicking the video of lesson 9202 stores its row asynchronously, so the row is polled
        // for.
        idleUntil("the stored download row", () -> row(9202) != null);

        BackendServer.Request check = server.requests().stream().filter(r -> r.path.equals("api/play/checkPlay")).findFirst().get();
        assertEquals("9202", check.form.get("catalogId"));
        // checkPlay carries the lesson, the bought course and plan 0, each as a string.
        assertEquals("9101", check.form.get("buyCourseId"));
        assertEquals("0", check.form.get("planId"));
        OwnDownloadInfo stored = row(9202);
        assertEquals("英语入门精讲", stored.getCourseName());
        // The stored row keeps chapter 9201 as its parent and the shop key returned for the
        // lesson.
        assertEquals(9201, stored.getParentId());
        assertEquals("demo-shop-key", stored.getShopUrl());
        // The task is found again through the row's download id; the downloader fetches the file
        // from the backend, so the test polls until it finishes and then reads the file's opening
        // text.
        idleUntil("the finished file", () -> task(stored.getDownloadId()).getStatus() == DownloadInfo.STATUS_FINISHED);
        String file = new String(Files.readAllBytes(new File(task(stored.getDownloadId()).getPath()).toPath()), "UTF-8");
        assertTrue(file.startsWith("TALRIVEL-TEST-MEDIA lesson1"));
    }

    @Test
    public void mobileDataWithWifiOnlyWarnsAndLessonWithoutSourceOrEmptyCourseSaySo() throws Exception {
        // Wifi-only is switched on and the active network set to mobile before the screen opens,
        // so the warning appears as soon as the screen starts.
        PreferencesUtils.putBoolean(app(), Constant.ONLY_WIFI, true);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        Activity[] screen = new Activity[1];
        RecyclerView list = openDownloadSelect(9101, 4, screen);
        FragmentManager fragments = ((AppCompatActivity) screen[0]).getSupportFragmentManager();
        idleUntil("the wifi warning", () -> fragments.findFragmentByTag("UsualDialog") != null);
        DialogFragment warning = (DialogFragment) fragments.findFragmentByTag("UsualDialog");
        assertEquals("已设置为仅允许wifi环境下下载，是否继续？", ((TextView) warning.getDialog().findViewById(R.id.usual_dialog_message)).getText().toString());
        warning.getDialog().findViewById(R.id.usual_dialog_positive).performClick();
        // Confirming the warning opens system settings instead of downloading.
        assertEquals(SysSettingActivity.class.getName(), shadowOf(screen[0]).getNextStartedActivity().getComponent().getClassName());

        // Lesson 9203's audio has no source, so a toast appears and no row is stored.
        list.getChildAt(2).findViewById(R.id.item_child_audio).performClick();
        idleUntil("the no-source toast", () -> "暂无可下载资源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, row(9203));

        // Course 9100 with no other extras yields an empty catalogue, shown as a single empty-view
        // child.
        Activity empty = launch(new Intent(app(), DownloadSelectActivity.class).putExtra(Constant.COURSEID, 9100));
        RecyclerView emptyList = empty.findViewById(R.id.download_select_listview);
        idleUntil("the empty view", () -> emptyList.getChildCount() == 1
                && emptyList.getChildAt(0).findViewById(R.id.emptyTv) != null);
        assertEquals("暂无可下载数据", ((TextView) emptyList.getChildAt(0).findViewById(R.id.emptyTv)).getText().toString());
    }

    @Test
    public void downloadingListShowsFailedItemAndDeletesItAfterConfirm() throws Exception {
        Activity[] screen = new Activity[1];
        RecyclerView list = openDownloadSelect(9101, 4, screen);
        list.getChildAt(3).findViewById(R.id.item_child_video).performClick();
        // Lesson 9204's download must end in STATUS_ERROR, and its checkPlay names 9203, the
        // lesson before it, as prevCatalogId.
        idleUntil("the failed download", () -> row(9204) != null && task(row(9204).getDownloadId()).getStatus() == DownloadInfo.STATUS_ERROR);
        assertEquals("9203", server.requests().stream().filter(r -> r.path.equals("api/play/checkPlay"))
                .findFirst().get().form.get("prevCatalogId"));
        String downloadId = row(9204).getDownloadId();

        screen[0].findViewById(R.id.download_select_to_downloading).performClick();
        Activity downloading = follow(screen[0]);
        assertEquals(DownloadingActivity.class, downloading.getClass());
        RecyclerView rows = downloading.findViewById(R.id.downloading_listview);
        idleUntil("the downloading row", () -> rows.getChildCount() == 1);
        assertEquals("1.3 课后答疑", ((TextView) rows.getChildAt(0).findViewById(R.id.item_download_ing_name)).getText().toString());
        assertEquals("错误", ((TextView) rows.getChildAt(0).findViewById(R.id.item_download_ing_status_tv)).getText().toString());

        // Edit switches the list into selection mode and relabels itself; the row is clicked only
        // once its check box shows and layout has settled.
        TextView edit = downloading.findViewById(R.id.downloading_edit);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        idleUntil("the check boxes", () -> rows.getChildAt(0).findViewById(R.id.item_download_ing_selected_image).getVisibility() == View.VISIBLE
                && !rows.isLayoutRequested());
        rows.getChildAt(0).performClick();
        // Delete first asks for confirmation through a UsualDialog, and the item is removed only
        // after the positive button is clicked.
        downloading.findViewById(R.id.downloading_del).performClick();
        idleUntil("the delete question", () -> ((AppCompatActivity) downloading).getSupportFragmentManager().findFragmentByTag("UsualDialog") != null);
        DialogFragment ask = (DialogFragment) ((AppCompatActivity) downloading).getSupportFragmentManager().findFragmentByTag("UsualDialog");
        assertEquals("确定要删除选中项吗？", ((TextView) ask.getDialog().findViewById(R.id.usual_dialog_message)).getText().toString());
        ask.getDialog().findViewById(R.id.usual_dialog_positive).performClick();
        // After deletion, both the stored row and the downloader task must be gone, not just the
        // adapter row.
        idleUntil("the row removed", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals(null, row(9204));
        assertEquals(null, task(downloadId));
    }
}
