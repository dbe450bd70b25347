/*
 * Exercises the live course detail page under Robolectric: joining or replaying a lesson, free
 * enrolment, consultation, poster sharing, the off-shelf notice, and a configuration change while
 * the coupon dialog is open. openLive is the shared entry point; it opens a course id in LIVE mode
 * and waits until the title is shown and a catalog id is known, because joining uses that lesson.
 * Results are checked through the next started activity, toasts, popup windows, dialogs and the
 * requests the test backend recorded.
 */
package com.talrivel.saas.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.bokecc.livemodule.LivePlayActivity;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;

import server.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A live course's page: joining the lesson, enrolling, consulting and sharing its poster. */
public class LiveCourseJobsTest extends CourseAppTest {

    private static LiveDetailNewV2Act openLive(MainActivity main, int courseId) throws Exception {
        LiveDetailNewV2Act live = (LiveDetailNewV2Act) open(main, LiveDetailNewV2Act.class, courseId, "LIVE");
        // Both conditions are needed: the title comes with the detail response, and catalogIdFinal
        // above zero means the lesson to join is known.
        idleUntil("the live detail", () -> !text(live, R.id.tv_title).isEmpty() && live.catalogIdFinal > 0);
        return live;
    }

    @Test
    public void joiningLiveLessonEntersLiveRoom() throws Exception {
        restartLoggedIn();
        LiveDetailNewV2Act live = openLive(startAtMain(), 401);
        assertEquals("第1讲 VLOOKUP查找", text(live, R.id.tv_title));
        assertEquals("正在直播", text(live, R.id.tv_joinBtn));

        live.findViewById(R.id.tv_joinBtn).performClick();

        assertEquals(LivePlayActivity.class, follow(live).getClass());
        // Joining first checks the play right for catalog 4011 of course 401, then loads play data
        // with the sign sign-4011; palySign is the field name the page sends.
        BackendServer.Request check = lastRequest("api/play/checkPlay");
        assertEquals("4011", check.form.get("catalogId"));
        assertEquals("401", check.form.get("courseId"));
        assertEquals("sign-4011", lastRequest("api/play/loadPlayData").form.get("palySign"));
    }

    @Test
    public void unboughtLiveReplayIsRefusedUntilFreeEnrolment() throws Exception {
        restartLoggedIn();
        LiveDetailNewV2Act live = openLive(startAtMain(), 402);
        // Course 402 offers only a replay and is not bought, so joining must be refused before any
        // play data is loaded.
        assertEquals("看回放", text(live, R.id.tv_joinBtn));

        live.findViewById(R.id.tv_joinBtn).performClick();
        idleUntil("the refusal", () -> ShadowToast.showedToast("还未购买此课程，建议立即购买此课，学习更多章节！"));
        assertFalse(sent("api/play/loadPlayData"));

        // livePay creates a free order whose shopData must be exactly 402-COURSE-1; after success
        // the button is hidden.
        live.findViewById(R.id.livePay).performClick();
        idleUntil("the enrolment", () -> ShadowToast.showedToast("报名成功"));
        assertEquals("402-COURSE-1", lastRequest("api/order/genFreeOrder").form.get("shopData"));
        assertEquals(View.GONE, live.findViewById(R.id.livePay).getVisibility());
    }

    @Test
    public void liveDetailWithoutServerSaysSo() throws Exception {
        MainActivity main = startAtMain();
        // The toast count is taken before the server stops, so any later toast marks the failure
        // and not one from startup.
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        open(main, LiveDetailNewV2Act.class, 401, "LIVE");
        idleUntil("the failure shown", () -> ShadowToast.shownToastCount() > toasts);
        // The failure text must include the backend host; the text also serves as the assertion's
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void consultOpensOnlineChat() throws Exception {
        restartLoggedIn();
        LiveDetailNewV2Act live = openLive(startAtMain(), 401);

        live.findViewById(R.id.liveAdvisory).performClick();

        Activity chat = follow(live);
        assertEquals(WebBrowserActivity.class, chat.getClass());
        // Course 401 has a consultation service, so the chat page opens at the backend's
        // h5/service/chat path with that title.
        assertEquals(server.url() + "h5/service/chat", chat.getIntent().getStringExtra("url"));
        assertEquals("在线咨询", chat.getIntent().getStringExtra("TITLE"));
    }

    @Test
    public void consultWithoutServiceSaysSo() throws Exception {
        // Course 402 has no service: the page shows a toast and starts nothing.
        LiveDetailNewV2Act live = openLive(startAtMain(), 402);

        live.findViewById(R.id.liveAdvisory).performClick();

        assertEquals("暂时没有咨询", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void sharingOpensLivePoster() throws Exception {
        LiveDetailNewV2Act live = openLive(startAtMain(), 401);

        live.findViewById(R.id.liveDetailShare).performClick();

        Activity poster = follow(live);
        assertEquals(WebFunctionActivity.class, poster.getClass());
        String url = poster.getIntent().getStringExtra("WEB_URL");
        assertTrue(url, url.contains("poster?type=1"));
        // The space in the schedule text may be encoded as a plus or as %20, depending on how the
        // query is built, so both forms are accepted.
        assertTrue(url, url.contains("2026-12-17+19%3A30-21%3A00") || url.contains("2026-12-17%2019%3A30-21%3A00"));
        assertEquals(server.url() + "h5/live/401", poster.getIntent().getStringExtra("SHARE_URL"));
        assertEquals("Excel函数实战直播课", poster.getIntent().getStringExtra("SHARE_TITLE"));
    }

    @Test
    public void offShelfLiveFromListIsClosedByItsNotice() throws Exception {
        MainActivity main = startAtMain();
        // The home screen's "more" button for popular lives turns visible only after the home data
        // arrives.
        idleUntil("the home lives", () -> main.findViewById(R.id.home_popular_live_more).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.home_popular_live_more).performClick();
        Activity list = follow(main);
        RecyclerView rows = list.findViewById(R.id.list_view);
        // The third row must be a live item with a name, not just any child, before it is read.
        idleUntil("the off-shelf live", () -> rows.getChildCount() > 2 && rows.getChildAt(2).findViewById(R.id.item_live_name) != null);
        assertEquals("初级会计直播冲刺", text(rows.getChildAt(2), R.id.item_live_name));

        rows.getChildAt(2).performClick();
        Activity live = follow(list);
        assertEquals(LiveDetailNewV2Act.class, live.getClass());
        // The notice is a popup window tracked by the application shadow; its content must contain
        // the exam_goon_exam button that later closes the page.
        idleUntil("the off-shelf notice", () -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.exam_goon_exam) != null);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("该课程已下架，请关注其它课程", text(pop.getContentView(), R.id.info));
        assertEquals("403", lastRequest("api/course/liveInfo").form.get("courseId"));

        // Back is sent to the popup's root view as a down and up pair; the popup must keep showing
        // and the page must not finish, so back cannot dismiss the notice.
        View window = pop.getContentView().getRootView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isShowing());
        assertFalse(live.isFinishing());

        pop.getContentView().findViewById(R.id.exam_goon_exam).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void couponListOpenWhileTurningStaysUsable() throws Exception {
        restartLoggedIn();
        LiveDetailNewV2Act live = openLive(startAtMain(), 401);
        // The coupon area is shown only after the coupons load.
        idleUntil("the coupons", () -> live.findViewById(R.id.liveCouponLayout) != null
                && live.findViewById(R.id.liveCouponLayout).isShown());
        live.findViewById(R.id.liveCouponLayout).performClick();
        idleUntil("the coupon list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_list_view) != null);

        live.recreate(); // the phone turned: this page handles no configuration change itself

        // The one-element array lets the lambda keep the activity it found.
        Activity[] turned = new Activity[1];
        // The recreated page is recognised as the latest dialog's owner differing from the old
        // one, and its coupon area must show again.
        idleUntil("the turned page", () -> (turned[0] = ShadowDialog.getLatestDialog().getOwnerActivity()) != live
                && turned[0].findViewById(R.id.liveCouponLayout) != null && turned[0].findViewById(R.id.liveCouponLayout).isShown());
        turned[0].findViewById(R.id.liveCouponLayout).performClick();
        // Reopening the list on the new page must give a showing dialog with both coupon rows.
        idleUntil("the coupon rows", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_list_view) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_list_view)).getChildCount() == 2);
    }
}
