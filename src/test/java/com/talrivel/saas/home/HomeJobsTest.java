/*
 * Tests the home page and entering a free live room from it, under Robolectric. Each test reaches
 * MainActivity through startAtMain, some after restartLoggedIn, and waits on child counts of the
 * home RecyclerViews before reading texts. A click is checked through the intent it queues, or
 * through follow when the started room screen itself must be inspected. Live room entry is checked
 * with permissions granted, with a row refused for bad parameters, and with permissions denied
 * through a permission result the test feeds in by hand.
 */
package com.talrivel.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.tttvideo.educationroom.JoinEducationActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The home page, a free live room entered from it. */
public class HomeJobsTest extends AppTest {

    @Test
    public void homePageShowsSectionsAndOpensCourseAndSubject() throws Exception {
        Activity main = startAtMain();
        RecyclerView choice = main.findViewById(R.id.home_choice_course_listview);
        RecyclerView subjects = main.findViewById(R.id.home_subject_listview);
        // One choice course and two subjects show that the home data has arrived before any
        // section is read.
        idleUntil("the home sections", () -> choice.getChildCount() == 1 && subjects.getChildCount() == 2);

        assertEquals("初级会计实务精讲", text(choice.getChildAt(0), R.id.item_home_course_name));
        assertEquals("王老师 · 23位学员", text(choice.getChildAt(0), R.id.item_home_course_teacher_name_and_buy_count));
        assertEquals("注册会计师，十年教龄", text(((RecyclerView) main.findViewById(R.id.home_teacher_listview)).getChildAt(0), R.id.item_home_teacher_info));
        // Without restartLoggedIn the recommend list and the study history bar stay hidden; the
        // next test shows the history bar once logged in.
        assertEquals(View.GONE, main.findViewById(R.id.home_recommend_course_listview).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_history_layout).getVisibility());

        choice.getChildAt(0).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailV2Activity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra(Constant.COURSEID, 0));
        // The course type VIDEO travels with course id 101.
        assertEquals("VIDEO", course.getStringExtra(Constant.COURSE_TYPE_KEY));

        subjects.getChildAt(1).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), list.getComponent().getClassName());
        // Subject row 1 opens the course list for subject 12, the id CourseListJobsTest sends as
        // subjectIds.
        assertEquals(12, list.getIntExtra("SUBJECT_ID", 0));
    }

    @Test
    public void loggedInHomeShowsUnreadDotAndContinuesLastStudy() throws Exception {
        restartLoggedIn();
        Activity main = startAtMain();
        // The history bar's visibility is the wait condition; the unread dot and subtitle are read
        // after it.
        idleUntil("the study bar", () -> main.findViewById(R.id.home_history_layout).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, main.findViewById(R.id.home_message_count).getVisibility());
        assertEquals("第二章 资产", ((TextView) main.findViewById(R.id.home_history_subtitle)).getText().toString());
        main.findViewById(R.id.home_history_continue).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailV2Activity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra(Constant.COURSEID, 0));
        assertEquals(1012, course.getIntExtra("catalogId", 0));
        // The continue button passes course 101, catalog 1012 and the position 65_000 as a long
        // extra, so it is read with getLongExtra.
        assertEquals(65_000L, course.getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0));
    }

    @Test
    public void accountLoggedInElsewhereIsLoggedOutFromHome() throws Exception {
        restartLoggedIn();
        // Replacing the logged-in id with 1004 before the home starts makes the home log that
        // account out: a LogoutDialog shows, the unread dot is hidden and the stored id falls back
        // to USERDEFAULTID.
        PreferencesUtils.putLong(app(), Constant.USERIDKEY, 1004);
        MainActivity main = startAtMain();

        idleUntil("the logout dialog", () -> main.getSupportFragmentManager().findFragmentByTag("LogoutDialog") != null);
        assertEquals(View.GONE, main.findViewById(R.id.home_message_count).getVisibility());
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getLong(app(), Constant.USERIDKEY));
    }

    @Test
    public void loggedInUserEntersFreeCcLiveRoomFromHome() throws Exception {
        restartLoggedIn();
        Activity main = startAtMain();
        RecyclerView lives = main.findViewById(R.id.home_free_live_listview);
        // Across these tests, row 0 enters the room through LivePlayActivity, row 1 through
        // JoinEducationActivity, and row 2 is refused for bad parameters.
        idleUntil("the free lives", () -> lives.getChildCount() == 3);
        assertEquals("看直播", text(lives.getChildAt(0), R.id.item_home_free_live_status));

        lives.getChildAt(0).performClick();
        Activity room = follow(main);

        assertEquals(LivePlayActivity.class, room.getClass());
        // The room is checked through the room name held by the DWLive singleton.
        assertEquals("CC-ROOM-1", DWLive.getInstance().getRoomInfo().getName());
    }

    @Test
    public void loggedInUserEntersFree3tLiveRoomWithPermissions() throws Exception {
        restartLoggedIn();
        // All four permissions are granted up front, so row 1 opens its room without stopping at a
        // permission request, unlike the refused case below.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        Activity main = startAtMain();
        RecyclerView lives = main.findViewById(R.id.home_free_live_listview);
        idleUntil("the free lives", () -> lives.getChildCount() == 3);

        lives.getChildAt(1).performClick();
        Activity room = follow(main);

        assertEquals(JoinEducationActivity.class, room.getClass());
        assertEquals("3t-room-9", room.getIntent().getStringExtra("roomId"));
        assertEquals("3t-user-1001", room.getIntent().getStringExtra("userId"));
        assertEquals(7200, room.getIntent().getIntExtra("expiresIn", 0));
    }

    @Test
    public void freeLiveRoomRefusedForBadParametersOrDeniedPermissions() throws Exception {
        restartLoggedIn();
        Activity main = startAtMain();
        RecyclerView lives = main.findViewById(R.id.home_free_live_listview);
        idleUntil("the free lives", () -> lives.getChildCount() == 3);

        lives.getChildAt(2).performClick();
        // Row 2 is refused at once with the parameter error toast, read without waiting.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        lives.getChildAt(1).performClick();
        idleUntil("the permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The test answers the permission request itself, with one DENIED entry for each requested
        // permission, and passes back the request code that was asked.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        idleUntil("the refusal", () -> "进入直播间需要您授权使用相关权限".equals(ShadowToast.getTextOfLatestToast()));
        // The only queued intent is the permission request itself, with
        // ACTION_REQUEST_PERMISSIONS; after it the queue is empty, so no room screen was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The cast is unchecked, so the id must name a TextView inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
