/*
 * Runs recorded-course jobs on a detail page opened from the main screen through CourseAppTest,
 * then checks screen text, toasts, the next started activity and the form fields of recorded
 * requests. The course id picks the backend fixture: 301 is the paid course with an audio lesson,
 * 302 free, 303 stopped, 304 has an empty first chapter, 305 is missing, 306 has a lesson without
 * fast-forward, and 310 is a package. The audio tests hand a Robolectric-built AudioPlayService to
 * the bind intent and give ShadowMediaPlayer a duration for the lesson URL, so playback can start
 * and the test can poll the service directly.
 */
package com.talrivel.saas.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.service.AudioPlayService;
import com.talrivel.saas.v2.coursedetail.AudioPlayActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.SampleControlVideo;

import server.BackendServer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A recorded course's page: detail and directory, playing a lesson, enrolling or buying, collecting. */
public class CourseDetailJobsTest extends CourseAppTest {

    @Test
    public void courseShowsDetailAndDirectory() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);

        assertEquals("Python数据分析入门", text(course, R.id.courseName));
        assertEquals("¥198.0", text(course, R.id.courseNewPrice));
        assertEquals("马上报名", text(course, R.id.coursePay));
        assertEquals("大纲", text(course, R.id.tab2ItemTitle));
        // The newest detail request must carry the course id and the user from restartLoggedIn,
        // 1001.
        BackendServer.Request detail = lastRequest("api/course/getCourseInfoById");
        assertEquals("301", detail.form.get("courseId"));
        assertEquals("1001", detail.form.get("userId"));
        // Chapters and lessons come in list order; "1.2 学习路线（音频）" is the audio lesson used by the
        // audio tests.
        assertEquals(Arrays.asList("第一章 认识数据分析", "1.1 课程导学", "1.2 学习路线（音频）", "第二章 环境搭建", "2.1 安装Anaconda"),
                directoryRows(course));
    }

    @Test
    public void payButtonStopsAtStatusAndLogin() throws Exception {
        // No restartLoggedIn here, so the login check is reached. The stopped course is tried
        // first: its click only toasts and starts nothing.
        MainActivity main = startAtMain();
        CourseDetailV2Activity stopped = openCourse(main, 303);
        assertEquals("课程已停售", text(stopped, R.id.coursePay));
        stopped.findViewById(R.id.coursePay).performClick();
        assertEquals("课程已停售", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(stopped).getNextStartedActivity());

        CourseDetailV2Activity paid = openCourse(main, 301);
        paid.findViewById(R.id.coursePay).performClick();
        // The paid course's click is expected to lead to LoginActivity rather than an order page.
        assertEquals(LoginActivity.class, follow(paid).getClass());
    }

    @Test
    public void directoryLessonPlaysInlineFromSavedPosition() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);
        directoryRows(course);

        clickRow(course, "1.1 课程导学");

        SampleControlVideo player = course.findViewById(R.id.coursePlayer);
        idleUntil("the lesson playing", () -> player.getCurrentState() != SampleControlVideo.CURRENT_STATE_NORMAL);
        BackendServer.Request check = lastRequest("api/play/checkPlay");
        // The first lesson played is 3011, and prevCatalogId is "0" because nothing was played
        // before on this page.
        assertEquals("3011", check.form.get("catalogId"));
        assertEquals("0", check.form.get("prevCatalogId"));
        // Each step of the play chain carries the lesson's fixture values: checkPlay, then
        // loadPlayData with its sign under the "palySign" key, then resolveCode with its code.
        assertEquals("sign-3011", lastRequest("api/play/loadPlayData").form.get("palySign"));
        assertEquals("code-3011", lastRequest("api/play/resolveCode").form.get("code"));
        // The centre play button is hidden once the lesson is playing.
        assertEquals(View.GONE, player.getCenterPlay().getVisibility());
    }

    @Test
    public void lessonWithoutFastForwardIgnoresSwipeAcrossVideo() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = openCourse(startAtMain(), 306);
        directoryRows(course);
        clickRow(course, "1.1 报表结构");
        SampleControlVideo player = course.findViewById(R.id.coursePlayer);
        // Waits for PLAYING and a non-zero width, so the touch coordinates below fall inside a
        // laid-out view.
        idleUntil("the lesson playing", () -> player.getCurrentState() == SampleControlVideo.CURRENT_STATE_PLAYING
                && player.getWidth() > 0);

        // A horizontal swipe at mid-height from 20% to 80% of the width over 200 ms; for a 1000 px
        // player it runs from x 200 to x 800.
        long t = SystemClock.uptimeMillis();
        float y = player.getHeight() / 2f;
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, player.getWidth() * 0.2f, y, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, player.getWidth() * 0.8f, y, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, player.getWidth() * 0.8f, y, 0));

        // A position still under 60 s means the swipe did not seek. The message prints the
        // position if it fails.
        assertTrue(String.valueOf(player.getCurrentPositionWhenPlaying()), player.getCurrentPositionWhenPlaying() < 60_000);
    }

    @Test
    public void unboughtLessonOffersPurchaseWhichOpensOrderPage() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);
        directoryRows(course);

        clickRow(course, "2.1 安装Anaconda");

        // Waits until the latest popup window holds the confirm button, i.e. the purchase offer
        // has been inflated.
        idleUntil("the pay popup", () -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_confirm) != null);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // An unbought lesson must not reach loadPlayData; the offer comes before any play data is
        // loaded.
        assertTrue(!sent("api/play/loadPlayData"));
        pop.getContentView().findViewById(R.id.pop_confirm).performClick();
        Activity order = follow(course);
        assertEquals(SubmitOrderActivity.class, order.getClass());
        // Confirming opens the order page for the whole course 301 as a course order.
        assertEquals(301, order.getIntent().getIntExtra(Constant.COURSEID, 0));
        assertEquals(Constant.ORDER_COURSE, order.getIntent().getStringExtra(Constant.ORDER_TYPE_KEY));
    }

    @Test
    public void freeCourseEnrolsAtOnce() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = openCourse(startAtMain(), 302);
        assertEquals("免费报名", text(course, R.id.coursePay));

        course.findViewById(R.id.coursePay).performClick();

        idleUntil("the enrolment", () -> sent("api/order/genFreeOrder"));
        BackendServer.Request order = lastRequest("api/order/genFreeOrder");
        // The free order names the course as "302-COURSE-1" with payType FREE. After the success
        // toast, the page starts the first lesson by itself.
        assertEquals("302-COURSE-1", order.form.get("shopData"));
        assertEquals("FREE", order.form.get("payType"));
        idleUntil("the enrolled toast", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        SampleControlVideo player = course.findViewById(R.id.coursePlayer);
        idleUntil("the first lesson playing", () -> player.getCurrentState() != SampleControlVideo.CURRENT_STATE_NORMAL);
    }

    @Test
    public void missingCourseOffersRetry() throws Exception {
        // Uses open rather than openCourse, because openCourse would wait forever for a name that
        // a missing course never fills in.
        Activity course = open(startAtMain(), CourseDetailV2Activity.class, 305, "VIDEO");
        idleUntil("the refusal", () -> ShadowToast.showedToast("该课程不存在"));
        // Besides the toast, the page shows the retry text somewhere in its window.
        assertTrue(shows(course.getWindow().getDecorView(), "加载失败，点击重试"));
    }

    @Test
    public void collectingCourseMarksItCollected() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);

        course.findViewById(R.id.detailCollect).performClick();

        // The collect button's own text changes once saveCourseFavorites succeeds; the toast and
        // form fields are checked after that.
        idleUntil("the collected mark", () -> "已收藏".equals(text(course, R.id.detailCollect)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Request collect = lastRequest("api/course/saveCourseFavorites");
        assertEquals("301", collect.form.get("courseId"));
        assertEquals("1001", collect.form.get("userId"));
    }

    @Test
    public void audioLessonOpensBackgroundPlayer() throws Exception {
        restartLoggedIn();
        // The service is built and created by Robolectric, and its binder is returned for the bind
        // intent, so the player binds to this instance and isPlaying can be polled.
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), AudioPlayService.class),
                new ComponentName(app(), AudioPlayService.class), service.onBind(null));
        String audio = server.url() + "media/lesson1.mp4";
        // MediaInfo(240_000, 0) gives the lesson URL a 240 s duration and no preparation delay, so
        // the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(240_000, 0));
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);
        directoryRows(course);

        clickRow(course, "1.2 学习路线（音频）");

        Activity player = follow(course);
        assertEquals(AudioPlayActivity.class, player.getClass());
        // The audio player opens on catalog 3012.
        assertEquals(3012, player.getIntent().getIntExtra(Constant.CATALOG_ID, 0));
        idleUntil("the audio playing", service::isPlaying);
        assertEquals("1.2 学习路线（音频）", text(player, R.id.audio_play_name));
        // checkPlay reports 3011 as the previous catalog while the code is resolved for 3012.
        assertEquals("3011", lastRequest("api/play/checkPlay").form.get("prevCatalogId"));
        assertEquals("code-3012", lastRequest("api/play/resolveCode").form.get("code"));
    }

    @Test
    public void audioSwitchKeepsStudyTimeOfVideo() throws Exception {
        restartLoggedIn();
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), AudioPlayService.class),
                new ComponentName(app(), AudioPlayService.class), service.onBind(null));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/lesson1.mp4"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        CourseDetailV2Activity course = playFirstLesson(startAtMain());
        // Three seconds of video play build up study time before the switch to audio.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ((SampleControlVideo) course.findViewById(R.id.coursePlayer)).getChangeAudioBtn().performClick();
        Activity audio = follow(course);
        // The audio screen receives the video's study time in "play_time", which must be positive.
        int handedOver = audio.getIntent().getIntExtra("play_time", 0);
        assertTrue(handedOver > 0);
        idleUntil("the audio playing", service::isPlaying);
        // Three more seconds of audio, then back: the "times" result must exceed what was handed
        // over, so time carries across the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        audio.findViewById(R.id.audio_play_back).performClick();

        assertTrue(audio.isFinishing());
        int times = shadowOf(audio).getResultIntent().getIntExtra("times", 0);
        assertTrue("handed over " + handedOver + ", handed back " + times, times > handedOver);
    }

    @Test
    public void lessonAfterEmptyChapterPlays() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = openCourse(startAtMain(), 304);
        // The empty first chapter contributes only its title row, so the lesson of chapter two
        // comes straight after both chapter titles.
        assertEquals(Arrays.asList("第一章 课前准备", "第二章 查询语句", "2.1 SELECT入门"), directoryRows(course));

        clickRow(course, "2.1 SELECT入门");

        // The wait also ends on the invalid-course toast. In that case no checkPlay exists, and
        // lastRequest fails with an AssertionError.
        idleUntil("the lesson checked", () -> sent("api/play/checkPlay") || ShadowToast.showedToast("没有有效的课程!"));
        BackendServer.Request check = lastRequest("api/play/checkPlay");
        assertEquals("3051", check.form.get("catalogId"));
        // prevCatalogId 3040 is expected even though the first chapter shows no lessons.
        assertEquals("3040", check.form.get("prevCatalogId"));
    }

    @Test
    public void consultDialsSchoolPhone() throws Exception {
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);

        course.findViewById(R.id.courseAdvisory).performClick();

        // The dial intent is only read from the queue, not launched, so no follow is needed.
        Intent dial = shadowOf(course).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008201234", dial.getDataString());
    }

    @Test
    public void sharingCourseOpensPoster() throws Exception {
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);

        course.findViewById(R.id.courseDetailShare).performClick();

        Activity poster = follow(course);
        assertEquals(WebFunctionActivity.class, poster.getClass());
        // Only part of the poster URL is checked; the share URL is built from the server address
        // and the course id.
        assertTrue(poster.getIntent().getStringExtra("WEB_URL").contains("poster?type=1"));
        assertEquals(server.url() + "h5/course/301", poster.getIntent().getStringExtra("SHARE_URL"));
        assertEquals("Python数据分析入门", poster.getIntent().getStringExtra("SHARE_TITLE"));
    }

    @Test
    public void packageDirectoryListsItsCourses() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        // A package is opened with the "PACKAGE" type and waits until exactly two member courses
        // are listed. Its directory first shows the first member's rows, the same as course 301.
        Activity pack = open(main, CourseDetailV2Activity.class, 310, "PACKAGE");
        idleUntil("the package's courses", () -> pack.findViewById(R.id.courseDetailPackageListView) != null
                && ((RecyclerView) pack.findViewById(R.id.courseDetailPackageListView)).getChildCount() == 2);
        RecyclerView courses = pack.findViewById(R.id.courseDetailPackageListView);
        assertEquals("零基础学Excel", ((TextView) courses.getChildAt(1).findViewById(R.id.itemPackageName)).getText().toString());
        assertEquals(Arrays.asList("第一章 认识数据分析", "1.1 课程导学", "1.2 学习路线（音频）", "第二章 环境搭建", "2.1 安装Anaconda"),
                directoryRows(pack));

        // Clicking the second member reloads the directory with that course's catalog, while the
        // catalog request still carries the package id 310 as buyCourseId.
        courses.getChildAt(1).performClick();

        assertEquals(Arrays.asList("第一章 表格基础", "1.1 认识工作表"), directoryRows(pack));
        assertEquals("310", lastRequest("api/course/getCourseCatalogByCourseId").form.get("buyCourseId"));
    }

    @Test
    public void activitiesAndCouponsAreListedAndTaken() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);
        assertEquals("限时八折", text(course, R.id.courseDetailActivityTv));

        course.findViewById(R.id.activity_layout).performClick();
        // The activity dialog lists two activities, each name prefixed by " · ". It is dismissed
        // before the coupon row is used.
        RecyclerView activities = shownList(R.id.courseActivityDialogListView, 2);
        assertEquals(" · 限时八折", text(activities.getChildAt(0), R.id.item_course_activity_name));
        assertEquals(" · 满两门课减50元", text(activities.getChildAt(1), R.id.item_course_activity_name));
        ShadowDialog.getLatestDialog().dismiss();

        idleUntil("the coupons", () -> course.findViewById(R.id.coupon_layout).isShown());
        course.findViewById(R.id.coupon_layout).performClick();
        RecyclerView coupons = shownList(R.id.coupon_list_view, 2);
        // The second coupon's button already shows the received label; clicking it only toasts a
        // refusal and sends no couponReceive.
        assertEquals("领取成功", text(coupons.getChildAt(1), R.id.tv_take_coupon));
        coupons.getChildAt(1).performClick();
        idleUntil("the refusal", () -> ShadowToast.showedToast("您已经领取过了"));
        assertFalse(sent("api/op/couponReceive"));
        // Counts coupon-list requests so far, so the reload after a successful receive can be seen
        // as the count rising.
        long listed = server.requests().stream().filter(r -> r.path.equals("api/op/getCourseCouponList")).count();

        coupons.getChildAt(0).performClick();
        idleUntil("the answer's message", () -> ShadowToast.showedToast("领取成功"));
        // Receiving the first coupon sends its id 91 and is followed by a fresh coupon list for
        // course 301.
        assertEquals("91", lastRequest("api/op/couponReceive").form.get("couponIds"));
        idleUntil("the coupons reloaded", () -> server.requests().stream()
                .filter(r -> r.path.equals("api/op/getCourseCouponList")).count() > listed);
        assertEquals("301", lastRequest("api/op/getCourseCouponList").form.get("courseId"));
    }

    /** The list of the dialog just opened, once it shows this many rows. */
    private static RecyclerView shownList(int listId, int rows) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        idleUntil("the dialog's rows", () -> ShadowDialog.getLatestDialog() != null
                && (list[0] = ShadowDialog.getLatestDialog().findViewById(listId)) != null && list[0].getChildCount() == rows);
        return list[0];
    }
}
