/*
 * Exercises the exam review screens under Robolectric: each test launches a screen with the extras
 * given in its helper, clicks through it, and checks both the views and the form fields of
 * recorded backend requests. The report helper and the self-marking launches each call
 * restartLoggedIn first, then use their own record ids: 501 for the report, 601 and 602 for
 * self-marking. Request checks read the latest recorded call to a path through last, so a check
 * made after a click sees the request that click caused. Started screens are checked either from
 * the queued intent or, through follow, as the live activity.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.acticity.ErrorCorrectionActivity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saas.exam.acticity.SelfEvaluationActivity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** Report and redo, analysis, self-mark: each opened with the extras the answer screen gives it. */
public class ExamReviewJobsTest extends ExamJobsBase {


    /** The report as ExamBeginAcitivity opens it after a submit. */
    private static Activity report(boolean isPlan) throws Exception {
        // The extras are record 501, exam type 2 and isPlan; planReportOffersOnlyBackToDetail
        // passes true and the other report tests pass false, which changes the buttons the report
        // shows.
        restartLoggedIn();
        return launch(new Intent(app(), ExamExerciseReportActivity.class).putExtra(Constant.EXAM_RECORD_ID, 501)
                .putExtra(Constant.EXAM_TYPE_KEY, 2).putExtra("isPlan", isPlan));
    }

    /**
     * The cast is unchecked, so the id must name a TextView inside v; an id not found there gives
     * null and a NullPointerException on getText.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void reportShowsResultAndRedoStartsNewRecord() throws Exception {
        Activity report = report(false);
        RecyclerView grid = report.findViewById(R.id.gridView);
        // The header texts are read only after the grid holds its two children.
        idleUntil("the report", () -> grid.getChildCount() == 2);
        assertEquals("[高血压专项练习]报告", text(report.getWindow().getDecorView(), R.id.exam_report_titleName));
        // The expected 50 matches 1 right answer out of the 2 grid entries, while the points, 2 of
        // 6, would give about 33.
        assertEquals("50", text(report.getWindow().getDecorView(), R.id.exam_report_percent));
        assertEquals("2分/6分", text(report.getWindow().getDecorView(), R.id.exam_report_user_score));
        assertEquals("1", text(report.getWindow().getDecorView(), R.id.exam_report_right_count));

        report.findViewById(R.id.exam_report_again).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        idleUntil("the new exam", () -> shadowOf(report).peekNextStartedActivity() != null);
        Intent again = shadowOf(report).getNextStartedActivity();
        assertEquals(ExamBeginAcitivity.class.getName(), again.getComponent().getClassName());
        // The redo screen gets record 502 while the examAgain request below carries 501, so the
        // redo runs on a new record and does not reopen the old one.
        assertEquals(502, again.getIntExtra("examRecordId", 0));
        assertEquals("501", last("api/exam/record/examAgain").form.get("examRecordId"));
    }

    @Test
    public void planReportOffersOnlyBackToDetail() throws Exception {
        Activity report = report(true);
        // No wait comes before these visibility checks, so the plan layout must already be in
        // place right after launch.
        assertEquals(View.VISIBLE, report.findViewById(R.id.back_to_detail).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.exam_report_again_tv).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.exam_report_record).getVisibility());
    }

    @Test
    public void analysisShowsAnswersAndCollectsAndReportsQuestion() throws Exception {
        Activity report = report(false);
        RecyclerView grid = report.findViewById(R.id.gridView);
        idleUntil("the report", () -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        Activity analysis = follow(report);
        assertEquals(ExamAnalysisActivity.class, analysis.getClass());
        ViewPager pager = analysis.findViewById(R.id.analysis_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The answer views are looked up again on every check, since they can appear after the
        // page itself exists.
        View page = ((QuestionPagerAdapter) pager.getAdapter()).getItem(0).getView();
        idleUntil("the answers", () -> page.findViewById(R.id.exam_right_answer) != null);
        // trim makes the check ignore whitespace around the option letter.
        assertEquals("B", text(page, R.id.exam_right_answer).trim());
        // Item 0 was answered wrongly, C against B, which fits the single right answer on the
        // report.
        assertEquals("C", text(page, R.id.exam_your_answer).trim());

        analysis.findViewById(R.id.analysis_question_collection).performClick();
        idleUntil("the collect answer", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request is read only after the success toast, so it must be recorded by then; 801 is
        // also the question id the correction screen receives below.
        assertEquals("801", last("api/exam/collect/saveExamQuestionCollect").form.get("questionId"));

        analysis.findViewById(R.id.analysis_question_correction).performClick();
        // No wait comes between the click and this read, so the correction screen must be started
        // within the click itself.
        Intent correct = shadowOf(analysis).getNextStartedActivity();
        assertEquals(ErrorCorrectionActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals(801, correct.getIntExtra(Constant.EXAM_QUESTION_ID_KEY, 0));
    }

    /** SelfEvaluationActivity as the answer screen opens it for a paper to mark oneself, then into marking. */
    private Activity selfMarking() throws Exception {
        restartLoggedIn();
        Activity self = launch(new Intent(app(), SelfEvaluationActivity.class).putExtra(Constant.EXAM_RECORD_ID, 601)
                .putExtra(Constant.EXAM_TYPE_KEY, 1).putExtra("isPlan", false));
        // Marking runs in the same ExamAnalysisActivity class used for the analysis, so the title
        // check is what tells the marking mode apart.
        self.findViewById(R.id.exam_goto_eval).performClick();
        Activity eval = follow(self);
        assertEquals(ExamAnalysisActivity.class, eval.getClass());
        assertEquals("真题自评", text(eval.getWindow().getDecorView(), R.id.exam_titleName));
        return eval;
    }

    @Test
    public void selfMarkingGoesThroughEachEssayPartOfAMaterialQuestion() throws Exception {
        restartLoggedIn();
        // Same launch as selfMarking but with record 602, whose marking pager holds two parts.
        Activity self = launch(new Intent(app(), SelfEvaluationActivity.class).putExtra(Constant.EXAM_RECORD_ID, 602)
                .putExtra(Constant.EXAM_TYPE_KEY, 1).putExtra("isPlan", false));
        self.findViewById(R.id.exam_goto_eval).performClick();
        Activity eval = follow(self);
        ViewPager pager = eval.findViewById(R.id.analysis_viewpager);
        assertEquals(2, pager.getAdapter().getCount());

        pager.setCurrentItem(1);
        View page = ((QuestionPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The second part's view is read only after the pager is moved to it and its index view is
        // present.
        idleUntil("the second part", () -> page != null && page.findViewById(R.id.analysis_question_index) != null);
        assertEquals("2", text(page, R.id.analysis_question_index));
        // Index and total both read 2, so the second part counts as its own position within a
        // total of two.
        assertEquals("2", text(page, R.id.analysis_totalquestionCount));
    }

    private static EditText scoreField(Activity eval) {
        ViewPager pager = eval.findViewById(R.id.analysis_viewpager);
        // Always the score field of page 0, the page marking opens on; the view of that page must
        // already exist, or findViewById fails with a NullPointerException.
        return ((QuestionPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.exam_score_user);
    }

    @Test
    public void selfMarkingSendsScoreAndFinishesToReport() throws Exception {
        Activity eval = selfMarking();
        scoreField(eval).setText("8");
        // Setting the text alone sends the score request, with no submit click, which is why the
        // test waits for the request to appear.
        idleUntil("the score to be sent", () -> last("api/exam/record/updateQuestionRecordScore") != null);
        assertEquals("8", last("api/exam/record/updateQuestionRecordScore").form.get("score"));

        eval.findViewById(R.id.exam_bottom_eval).performClick();
        idleUntil("the report", () -> shadowOf(eval).peekNextStartedActivity() != null);
        // Finishing sends finishMarkExam for record 601, then starts the report for the same
        // record and finishes the marking screen.
        assertEquals("601", last("api/exam/record/finishMarkExam").form.get("examRecordId"));
        Intent next = shadowOf(eval).getNextStartedActivity();
        assertEquals(ExamExerciseReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(601, next.getIntExtra(Constant.EXAM_RECORD_ID, 0));
        assertTrue(eval.isFinishing());
    }

    @Test
    public void selfMarkingRefusesNoScoreAndScoreAboveFull() throws Exception {
        Activity eval = selfMarking();
        eval.findViewById(R.id.exam_bottom_eval).performClick();
        // With no score entered, the submit is refused at once, so the toast is read without
        // waiting.
        assertEquals("您还没有任何自评分数!", ShadowToast.getTextOfLatestToast());

        scoreField(eval).setText("12");
        // 12 is refused while typing, whereas 8 was accepted in the test above.
        idleUntil("the score check", () -> "您输入的分值错误,请检查重新输入".equals(ShadowToast.getTextOfLatestToast()));
        scoreField(eval).setText("5");
        scoreField(eval).setText("12");
        // After 5 and then 12 the field again ends above full, and the submit itself must refuse
        // it with its own, differently worded toast.
        eval.findViewById(R.id.exam_bottom_eval).performClick();
        assertEquals("您输入的分值有误,请检查重新输入", ShadowToast.getTextOfLatestToast());
        // No finishMarkExam request was recorded, so neither refusal reaches the backend.
        assertNull(last("api/exam/record/finishMarkExam"));
    }
}
