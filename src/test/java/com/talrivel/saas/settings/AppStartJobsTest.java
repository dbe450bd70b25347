package com.talrivel.saas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The chores MainActivity does on start (J36): launch ad, pending study records, back to exit. */
public class AppStartJobsTest extends AppTest {

    /** Runs what the test left posted (ButterKnife re-enables its clicks so), for the tests after it. */
    @After
    public void runLeftovers() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsAdThatOpensItsCoursePostsPendingRecordsAndBackAsksAgain() throws Exception {
        restartLoggedIn();
        PreferencesUtils.putString(app(), Constant.INSTALL_ID, "install-ad-course");
        StudyRecordHelper.getHelper().removeAllItem();
        StudyRecordHelper.getHelper().removeAllRecord();
        StudyRecordHelper.getHelper().insertItem(9300, 9300, 9302, "VIDEO", 40, 602, 0, 1, 0);
        StudyRecordHelper.getHelper().insertRecord(9300, 9300, 9302, "VIDEO", 40, 1, 0, 40);

        MainActivity main = startAtMain();

        idleUntil("pending records posted", () -> server.requests().stream()
                .anyMatch(r -> r.path.equals("api/play/record/syncPlayCourseRecord")));
        BackendServer.Request records = server.requests().stream()
                .filter(r -> r.path.equals("api/play/record/syncPlayCourseRecord")).findFirst().get();
        assertTrue(records.form.get("courseLearnFlowList").contains("\"catalogId\":9302"));

        idleUntil("the ad", () -> main.getSupportFragmentManager().findFragmentByTag("AdsDialog") != null);
        DialogFragment ad = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AdsDialog");
        ad.getDialog().findViewById(R.id.ads_imageview).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveDetailNewV2Act.class.getName(), course.getComponent().getClassName());
        assertEquals(12, course.getIntExtra(Constant.COURSEID, 0));
        idleUntil("the ad click reported", () -> server.requests().stream()
                .anyMatch(r -> r.path.equals("api/index/addClick") && "7".equals(r.form.get("popupSloganDetailId"))));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
