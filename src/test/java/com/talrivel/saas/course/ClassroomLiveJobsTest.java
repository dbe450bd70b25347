/*
 * Checks a small-class live course's page against the test backend, using the page-opening helpers
 * of CourseAppTest. Course 501 is opened with permissions granted, and its first catalog row leads
 * to JoinEducationActivity. Course 502 labels its pay button as full, and a click only shows a
 * toast.
 */
package com.talrivel.saas.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.tttvideo.educationroom.JoinEducationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A small-class live course's page: joining its lesson room, and a full class. */
public class ClassroomLiveJobsTest extends CourseAppTest {

    /**
     * Opens the page with the "SMALL" course type, then waits for the ViewPager to get an adapter,
     * so the tab views exist before a test clicks them.
     */
    private static ClassroomLiveDetailV2Activity openClass(MainActivity main, int courseId) throws Exception {
        ClassroomLiveDetailV2Activity page = (ClassroomLiveDetailV2Activity) open(main, ClassroomLiveDetailV2Activity.class, courseId, "SMALL");
        ViewPager pages = page.findViewById(R.id.live_detail_viewpager);
        idleUntil("the class detail", () -> pages.getAdapter() != null);
        return page;
    }

    @Test
    public void joiningClassLessonEntersClassroom() throws Exception {
        restartLoggedIn();
        // Grants camera, audio, storage and phone-state permissions before the page opens, because
        // the assertions below expect the room to start straight from the row click.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        ClassroomLiveDetailV2Activity page = openClass(startAtMain(), 501);
        // tab2Item switches to the catalog tab, and the wait below needs at least one laid-out row
        // before getChildAt(0) is safe to call.
        page.findViewById(R.id.tab2Item).performClick();
        RecyclerView catalog = page.findViewById(R.id.rcl_live_catalog);
        idleUntil("the lesson row", () -> catalog.getChildCount() > 0);

        // The click goes to the row's item_layout_chapter view; the checkPlay assertion ties this
        // first row to catalog 5011.
        catalog.getChildAt(0).findViewById(R.id.item_layout_chapter).performClick();

        Activity room = follow(page);
        assertEquals(JoinEducationActivity.class, room.getClass());
        // The room gets the room id the backend gave for catalog 5011 and the id of the logged-in
        // user, 1001.
        assertEquals("3t-room-5011", room.getIntent().getStringExtra("roomId"));
        assertEquals("1001", room.getIntent().getStringExtra("userId"));
        assertEquals("5011", lastRequest("api/play/checkPlay").form.get("catalogId"));
    }

    @Test
    public void fullClassRefusesEnrolment() throws Exception {
        restartLoggedIn();
        ClassroomLiveDetailV2Activity page = openClass(startAtMain(), 502);
        assertEquals("名额已满", text(page, R.id.livePay));

        // A full class must stop at the toast: no free-order request reaches the server, and the
        // page starts no other screen.
        page.findViewById(R.id.livePay).performClick();

        assertEquals("名额已满，请关注其它", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("api/order/genFreeOrder"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
