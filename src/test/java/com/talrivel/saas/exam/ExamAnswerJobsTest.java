/*
 * Exercises the exam answering screen, started with an examRecordId extra, against the test
 * backend. Choosing an option saves the answer, the answer card moves between questions, and
 * submitting finishes the exam and opens the report. firstQuestionOptions waits for both question
 * pages and the answer-card request before it reads the first page's options, and every answering
 * test relies on it. Record 510 has an answer card that fails to load, yet its answers still save.
 * Record 777 is an unpaid paper that leads to the order screen without loading any questions.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.util.Constant;

import java.net.URLDecoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The answer engine, started as ExamPracticeActivity (and the other exam starters) start it. */
public class ExamAnswerJobsTest extends ExamJobsBase {


    /**
     * The cast holds because the intent names ExamBeginAcitivity.
     */
    private static ExamBeginAcitivity startExam(int recordId) throws Exception {
        return (ExamBeginAcitivity) launch(new Intent(app(), ExamBeginAcitivity.class).putExtra("examRecordId", recordId));
    }

    /** The first question's options, once both questions are shown and the answer card was asked for. */
    private RecyclerView firstQuestionOptions(ExamBeginAcitivity exam) throws InterruptedException {
        ViewPager pager = exam.findViewById(R.id.exam_viewpager);
        // The two question pages and the card request are awaited together, so each test starts
        // from the same loaded state, including record 510 whose card fails.
        idleUntil("the questions and the card request", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
                && last("api/exam/load/loadExamRecordCard") != null);
        // The option list lives in the first page fragment's view, and five rows are expected
        // before any is clicked.
        RecyclerView options = ((QuestionPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.exam_option_recyclerView);
        idleUntil("the options", () -> options.getChildCount() == 5);
        return options;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    @Test
    public void answeringSavesTheAnswerAndSubmittingOpensTheReport() throws Exception {
        restartLoggedIn();
        ExamBeginAcitivity exam = startExam(501);
        ViewPager pager = exam.findViewById(R.id.exam_viewpager);
        RecyclerView options = firstQuestionOptions(exam);

        // Clicking row 2 saves question record 9001 with answerOptList ["B"]. userAnswer is
        // URL-encoded, hence the decode before the substring check.
        options.getChildAt(2).performClick();
        idleUntil("the answer to be saved", () -> last("api/exam/record/saveQuestionRecord") != null);
        BackendServer.Request saved = last("api/exam/record/saveQuestionRecord");
        assertEquals("9001", saved.form.get("questionRecordId"));
        assertTrue(URLDecoder.decode(saved.form.get("userAnswer"), "UTF-8").contains("\"answerOptList\":[\"B\"]"));

        // The time label is read before any looper time passes, so it still shows the full
        // 00:30:00.
        assertEquals("00:30:00", ((TextView) exam.findViewById(R.id.exam_true_answer_time)).getText().toString());
        exam.findViewById(R.id.exam_question_card).performClick();
        RecyclerView card = latestPopup().getContentView().findViewById(R.id.exam_card_list);
        // Clicking card child 3 must move the pager to index 1, the second of the two question
        // pages.
        idleUntil("the answer card", () -> card.getChildCount() == 4);
        card.getChildAt(3).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Submitting first shows a confirmation popup. Only pop_confirm sends finishExam, with
        // status 2 and cheat 0, after which the report opens for record 501 with exam type 2.
        exam.findViewById(R.id.exam_put_question).performClick();
        latestPopup().getContentView().findViewById(R.id.pop_confirm).performClick();
        idleUntil("the report", () -> shadowOf(exam).peekNextStartedActivity() != null);
        BackendServer.Request finish = last("api/exam/record/finishExam");
        assertEquals("501", finish.form.get("examRecordId"));
        assertEquals("2", finish.form.get("status"));
        assertEquals("0", finish.form.get("cheat"));
        Intent report = shadowOf(exam).getNextStartedActivity();
        assertEquals(ExamExerciseReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(501, report.getIntExtra(Constant.EXAM_RECORD_ID, 0));
        assertEquals(2, report.getIntExtra(Constant.EXAM_TYPE_KEY, 0));
    }

    @Test
    public void answerIsSavedWhenTheAnswerCardFailedToLoad() throws Exception {
        restartLoggedIn();
        // Record 510 is the paper whose answer card fails to load, yet the save for question
        // record 9001 must still go out.
        ExamBeginAcitivity exam = startExam(510);
        RecyclerView options = firstQuestionOptions(exam);

        options.getChildAt(2).performClick();
        idleUntil("the answer to be saved", () -> last("api/exam/record/saveQuestionRecord") != null);
        assertEquals("9001", last("api/exam/record/saveQuestionRecord").form.get("questionRecordId"));
    }

    @Test
    public void unpaidPaperCannotBeStartedAndLeadsToTheOrder() throws Exception {
        restartLoggedIn();
        ExamBeginAcitivity exam = startExam(777);
        // For the unpaid record 777, submit shows the request-failure toast and then a popup
        // reading "NO_BUY". Confirming it opens SubmitOrderActivity with ORDER_EXAM and finishes
        // the exam.
        exam.findViewById(R.id.exam_put_question).performClick();
        assertEquals("数据请求失败,请稍后再试!", ShadowToast.getTextOfLatestToast());

        idleUntil("the refusal", () -> latestPopup() != null && latestPopup().isShowing());
        assertEquals("NO_BUY", ((TextView) latestPopup().getContentView().findViewById(R.id.info)).getText().toString());
        latestPopup().getContentView().findViewById(R.id.pop_confirm).performClick();
        Intent order = shadowOf(exam).getNextStartedActivity();
        assertEquals("com.talrivel.saas.activity.SubmitOrderActivity", order.getComponent().getClassName());
        assertEquals(Constant.ORDER_EXAM, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        assertTrue(exam.isFinishing());
        // Null shows the question list was never requested for the unpaid paper.
        assertNull(last("api/exam/load/loadExamQuestionRecordList"));
    }
}
