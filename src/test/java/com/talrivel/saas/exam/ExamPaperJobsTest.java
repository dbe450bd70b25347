/*
 * Covers past papers reached from the 题库 tab: the list's three rows in their bought, unpaid and
 * free states, the detail screen for a free and an unpaid paper, and the exam screen of the bought
 * paper. The list tests go through paperList and read row views by position, so they rely on the
 * backend returning papers 41, 42 and 43 in that order. The detail tests launch
 * RealExamDetailActivity directly with a paper id and a list position. Requests are checked
 * through last, which returns the latest one sent to a path. The exam tests simulate leaving the
 * screen by pausing, moving the system clock and resuming.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.exam.acticity.BackstageReviewActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.saas.exam.acticity.RealExamDetailActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.ExamWarningDialog;
import com.talrivel.saas.widget.RealTestFilterDropMenu;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * Past papers (the purchase stays in force), past-paper detail, and the bought paper's exam:
 * its leave limit and its hand-in to teacher marking.
 */
public class ExamPaperJobsTest extends ExamJobsBase {

    /** From the 题库 tab to the past-paper list, its rows loaded. */
    private RecyclerView paperList(Activity[] screen) throws Exception {
        // examTab leaves a logged-in MainActivity with its figures loaded, so the past-paper
        // shortcut acts for a known user.
        MainActivity main = examTab();
        main.findViewById(R.id.exam_test_real).performClick();
        // The array slot hands the list screen back to the caller, which needs it to read the
        // intents it starts.
        screen[0] = follow(main);
        assertEquals(ExamRealTopicTestActivity.class, screen[0].getClass());
        RecyclerView rows = ((RealTestFilterDropMenu) screen[0].findViewById(R.id.real_test_filter_menu)).getListView();
        // At least three rows must be laid out because the tests index children 0 to 2 directly;
        // getChildAt returns null for a missing row and the next call would throw.
        idleUntil("the papers", () -> rows.getChildCount() >= 3);
        return rows;
    }


    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void boughtPaperStartsAndFreePaperIsEnrolled() throws Exception {
        Activity[] screen = new Activity[1];
        RecyclerView rows = paperList(screen);
        assertEquals("2025年临床执业医师真题（一）", text(rows.getChildAt(0), R.id.item_exam_real_name));

        rows.getChildAt(0).findViewById(R.id.item_exam_real_start).performClick();
        // peekNextStartedActivity waits without consuming the intent, so the next line can still
        // take it.
        idleUntil("the exam", () -> shadowOf(screen[0]).peekNextStartedActivity() != null);
        Intent exam = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        // 701 is the record id the backend issues for this start; the default of 0 would mean the
        // extra was never set.
        assertEquals(701, exam.getIntExtra("examRecordId", 0));
        assertEquals("41", last("api/exam/bank/goToExam").form.get("examId"));

        // Row 2 is the free paper. Its buy button orders through genFreeOrder instead of opening
        // the order screen.
        assertEquals("免费购买", text(rows.getChildAt(2), R.id.item_exam_real_buy));
        rows.getChildAt(2).findViewById(R.id.item_exam_real_buy).performClick();
        idleUntil("the enrolment", () -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // shopData carries paper id 43 in the form 43-EXAM-1.
        assertEquals("43-EXAM-1", last("api/order/genFreeOrder").form.get("shopData"));
        // After enrolment the row must switch to offering the start button.
        idleUntil("the row to offer the start", () -> rows.getChildAt(2).findViewById(R.id.item_exam_real_start).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unpaidPaperGoesToOrderAndNotToExam() throws Exception {
        Activity[] screen = new Activity[1];
        RecyclerView rows = paperList(screen);
        assertEquals("立即购买", text(rows.getChildAt(1), R.id.item_exam_real_buy));
        // An unpaid paper hides its start button entirely (GONE, not INVISIBLE), so buying is the
        // only action left.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.item_exam_real_start).getVisibility());

        rows.getChildAt(1).findViewById(R.id.item_exam_real_buy).performClick();
        // The order screen starts during the click itself, so the intent is read without waiting.
        Intent order = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(42, order.getIntExtra(Constant.EXAM_TRUE_ID, 0));
        assertEquals(Constant.ORDER_EXAM, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        // Neither an exam start nor a free order may be sent for the unpaid paper; last returns
        // null when no request went to a path.
        assertNull(last("api/exam/bank/goToExam"));
        assertNull(last("api/order/genFreeOrder"));

        rows.getChildAt(1).findViewById(R.id.item_exam_real_share).performClick();
        assertEquals("暂无可分享的内容", ShadowToast.getTextOfLatestToast());
    }

    private static Activity detail(int paperId, int position) throws Exception {
        restartLoggedIn();
        // PAPER_ID and POSITION_FROM are the extras the detail screen reads; the position matches
        // the paper's row in the list (43 at 2, 42 at 1).
        Activity detail = launch(new Intent(app(), RealExamDetailActivity.class)
                .putExtra("PAPER_ID", paperId).putExtra("POSITION_FROM", position));
        // A non-empty name shows that the detail has been loaded and bound.
        idleUntil("the paper detail", () -> text(detail.getWindow().getDecorView(), R.id.real_exam_detail_name).length() > 0);
        return detail;
    }

    @Test
    public void freePaperDetailEnrolsThenStarts() throws Exception {
        Activity detail = detail(43, 2);
        assertEquals("2024年药学专业知识模拟卷", text(detail.getWindow().getDecorView(), R.id.real_exam_detail_name));
        // The info line joins the question count, the knowledge-point count and the number of
        // attempts, with 无限 meaning unlimited attempts.
        assertEquals("题量：80道 · 知识点：2个 · 可做次数：无限", text(detail.getWindow().getDecorView(), R.id.real_exam_detail_info));
        TextView buy = detail.findViewById(R.id.real_exam_detail_buy);
        assertEquals("免费报名", buy.getText().toString());

        buy.performClick();
        // After enrolment the same button changes to 立即考试, so the second tap below starts the
        // exam.
        idleUntil("the enrolment", () -> "立即考试".equals(buy.getText().toString()));
        // The free order is sent with payType FREE and the same shopData the list sends.
        assertEquals("FREE", last("api/order/genFreeOrder").form.get("payType"));
        assertEquals("43-EXAM-1", last("api/order/genFreeOrder").form.get("shopData"));

        // The second tap on the same button now calls goToExam with examId 43.
        buy.performClick();
        idleUntil("the exam", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(701, shadowOf(detail).getNextStartedActivity().getIntExtra("examRecordId", 0));
        assertEquals("43", last("api/exam/bank/goToExam").form.get("examId"));
    }

    @Test
    public void unpaidPaperDetailAsksToEnrolAndOrders() throws Exception {
        Activity detail = detail(42, 1);
        assertEquals("立即报名", text(detail.getWindow().getDecorView(), R.id.real_exam_detail_buy));
        // On an unpaid paper the start button only shows the 请先报名 toast.
        detail.findViewById(R.id.real_exam_detail_start).performClick();
        assertEquals("请先报名", ShadowToast.getTextOfLatestToast());
        // The condition is already true. The call is there for the idling, so that ButterKnife's
        // debounce from the click above lets the next click through.
        idleUntil("ButterKnife to take clicks again", () -> true);

        detail.findViewById(R.id.real_exam_detail_buy).performClick();
        // On an unpaid paper the buy button opens the order screen for an exam order, and no exam
        // start is sent.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(Constant.ORDER_EXAM, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        assertNull(last("api/exam/bank/goToExam"));
    }

    /** Starts the bought paper (41, record 701) from the list and waits for its question pages. */
    private static Activity startBoughtPaper(Activity list, RecyclerView rows) throws Exception {
        rows.getChildAt(0).findViewById(R.id.item_exam_real_start).performClick();
        Activity exam = follow(list);
        assertEquals(ExamBeginAcitivity.class, exam.getClass());
        ViewPager pager = exam.findViewById(R.id.exam_viewpager);
        // The exam screen is ready once its pager adapter holds both questions of record 701.
        idleUntil("the questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        return exam;
    }

    /** Leaves the exam screen and comes back after the seconds. */
    private static void leave(Activity exam, int seconds) {
        // Pausing, moving the clock and resuming reproduce the user switching away for the given
        // time.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(exam);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(exam);
        // Idling the main looper runs whatever onResume posted, such as showing the warning
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown leave warning's view, or null. */
    private static View warning(Activity exam) {
        // Only a warning dialog whose view exists counts, so one that has been added but not yet
        // inflated gives null.
        return ((FragmentActivity) exam).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExamWarningDialog && f.getView() != null).map(f -> f.getView())
                .findFirst().orElse(null);
    }

    @Test
    public void leavingThePaperTooLongWarnsAndTheLastTimeHandsItIn() throws Exception {
        Activity[] screen = new Activity[1];
        RecyclerView rows = paperList(screen);
        Activity exam = startBoughtPaper(screen[0], rows);

        // 4 seconds stays under the 5-second limit named in the warning, so no dialog appears.
        leave(exam, 4);
        assertNull(warning(exam));

        // 6 seconds is over the limit and brings the first warning, with its submitting indicator
        // hidden and a confirm button to dismiss it.
        leave(exam, 6);
        idleUntil("the warning", () -> warning(exam) != null);
        assertEquals("监测到你切屏超过5秒。如再有超过2次此现象，系统将强制进行交卷，请知晓！", text(warning(exam), R.id.waring_content));
        assertEquals(View.GONE, warning(exam).findViewById(R.id.submitting).getVisibility());
        warning(exam).findViewById(R.id.confirm).performClick();
        idleUntil("the warning to close", () -> warning(exam) == null);
        // Dismissing the first warning must not hand the paper in.
        assertNull(last("api/exam/record/finishExam"));

        // The second long absence reaches the count of 2. The last warning has no confirm button
        // and hands the paper in by itself.
        leave(exam, 6);
        idleUntil("the last warning", () -> warning(exam) != null);
        assertEquals("监测到你切屏超过5秒。并且达到2次，系统现将强制进行交卷，请知晓！", text(warning(exam), R.id.waring_content));
        assertEquals(View.GONE, warning(exam).findViewById(R.id.confirm).getVisibility());
        // Advancing the looper four seconds lets the hand-in scheduled by the last warning run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idleUntil("the forced hand-in", () -> last("api/exam/record/finishExam") != null);
        BackendServer.Request finish = last("api/exam/record/finishExam");
        // The forced hand-in sends cheat 1 for record 701, while the normal hand-in in the next
        // test sends cheat 0.
        assertEquals("701", finish.form.get("examRecordId"));
        assertEquals("1", finish.form.get("cheat"));
        assertEquals("2", finish.form.get("status"));
        assertEquals("7200", finish.form.get("examTime"));
    }

    @Test
    public void paperWithAnEssayGoesToTeacherMarkingWhenHandedIn() throws Exception {
        Activity[] screen = new Activity[1];
        RecyclerView rows = paperList(screen);
        Activity exam = startBoughtPaper(screen[0], rows);
        // The hand-in is only tried once the answer card has been requested.
        idleUntil("the answer card", () -> last("api/exam/load/loadExamRecordCard") != null);

        exam.findViewById(R.id.exam_put_question).performClick();
        // The hand-in asks for confirmation in a popup window, not a dialog fragment, so it is
        // found as the application's latest popup.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_confirm).performClick();
        // A paper containing an essay goes to the teacher-marking screen, and the exam screen
        // finishes behind it.
        Activity review = follow(exam);
        assertEquals(BackstageReviewActivity.class, review.getClass());
        assertEquals("701", last("api/exam/record/finishExam").form.get("examRecordId"));
        assertEquals("0", last("api/exam/record/finishExam").form.get("cheat"));
        assertTrue(exam.isFinishing());

        // Closing the marking screen returns to the past-paper list, which must still be open.
        review.findViewById(R.id.backstage_review_done).performClick();
        assertTrue(review.isFinishing());
        assertFalse(screen[0].isFinishing());
    }
}
