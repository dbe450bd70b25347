/*
 * Covers two screens opened from the 题库 tab that examTab returns. The first is the subject picker,
 * which saves the parent and child subject ids and closes with RESULT_OK. The second is the
 * knowledge-point list, which starts a point exam through a mode dialog. Row positions follow the
 * test backend's answers: picker row 2 is saved as "11,13" and row 4 is a subject not yet open,
 * while point row 1 has 25 questions and row 2 has none.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamPracticeActivity;
import com.talrivel.saas.exam.acticity.ExamSubjectNewAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Choose major/subject, practise a knowledge point: both reached from the 题库 tab. */
public class ExamChooseJobsTest extends ExamJobsBase {


    /**
     * Reads a TextView inside one row, so the row must already be laid out.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void choosingSubjectSavesParentAndChildAndReturnsOk() throws Exception {
        MainActivity main = examTab();
        main.findViewById(R.id.exam_select_subject).performClick();
        Activity picker = follow(main);
        assertEquals(ExamSubjectNewAct.class, picker.getClass());
        RecyclerView list = picker.findViewById(R.id.exam_sites_recyclerView);
        idleUntil("the subject rows", () -> list.getChildCount() == 5);
        assertEquals("外科学", rowText(list, 2, R.id.sites_two_name));

        list.getChildAt(2).performClick();
        // The picker closes by itself after saving, so the test waits for it instead of asserting
        // at once.
        idleUntil("the picker to close", picker::isFinishing);
        assertEquals("11,13", last("api/exam/saveExamSelectSubject").form.get("subjectIds"));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // A fresh picker is launched because the first one has already finished.
        Activity again = launch(new Intent(app(), ExamSubjectNewAct.class));
        RecyclerView list2 = again.findViewById(R.id.exam_sites_recyclerView);
        idleUntil("the subject rows", () -> list2.getChildCount() == 5);
        list2.getChildAt(4).performClick();
        idleUntil("the refusal", () -> "该科目暂未开放".equals(ShadowToast.getTextOfLatestToast()));
        // A subject that is not open yet only toasts and leaves the picker open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void practisingPointStartsPointExamWithChosenModeAndCount() throws Exception {
        MainActivity main = examTab();
        main.findViewById(R.id.exam_test_points).performClick();
        Activity points = follow(main);
        assertEquals(ExamPracticeActivity.class, points.getClass());
        RecyclerView list = points.findViewById(R.id.exam_sites_recyclerView);
        idleUntil("the point rows", () -> list.getChildCount() == 3);
        // The point list is requested with the subject ids the user has already chosen, "11,12".
        assertEquals("11,12", last("api/exam/lore/lorePoint").form.get("subjectIds"));
        assertEquals("高血压（25道）", rowText(list, 1, R.id.sites_two_name));

        list.getChildAt(2).performClick();
        // A point with no questions only toasts and opens no dialog.
        assertEquals("该考点下没有试题", ShadowToast.getTextOfLatestToast());

        list.getChildAt(1).performClick();
        Fragment[] dialog = new Fragment[1];
        // The dialog is a fragment tagged "PointExamDialog", and its view exists only once it is
        // shown, so the wait covers both.
        idleUntil("the mode dialog", () -> (dialog[0] = ((ExamPracticeActivity) points).getSupportFragmentManager()
                .findFragmentByTag("PointExamDialog")) != null && dialog[0].getView() != null);
        // exam_with_all followed by exam_mode_begin sends pointId "5,31,32", mode 1, number 3 and
        // a filtration field to api/exam/lore/pointExam, and the exam that starts uses record 501.
        dialog[0].getView().findViewById(R.id.exam_with_all).performClick();
        dialog[0].getView().findViewById(R.id.exam_mode_begin).performClick();

        idleUntil("the exam to start", () -> shadowOf(points).peekNextStartedActivity() != null);
        Intent exam = shadowOf(points).getNextStartedActivity();
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(501, exam.getIntExtra("examRecordId", 0));
        BackendServer.Request start = last("api/exam/lore/pointExam");
        assertEquals("5,31,32", start.form.get("pointId"));
        assertEquals("1", start.form.get("mode"));
        assertEquals("3", start.form.get("number"));
        assertTrue(start.form.containsKey("filtration"));
    }
}
