/*
 * Tests My exam history, opened from the 题库 tab. historyRows logs in and opens the tab. It waits
 * for the question count "128" so the tab holds the user's state before the shortcut is used. It
 * then follows to ExamMyHistoryActivity, keeps that screen in history and returns the record list
 * inside the filter menu. In backend order, row 0 is a finished point practice (record 501) and
 * row 2 is an unsubmitted exam (record 504). The filter narrows the list, and deleting needs a
 * selected row and a confirmed dialog.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.fragment.ExamFragment;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.ExamHistoryFilterDropMenu;
import com.talrivel.saas.widget.UsualDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My exam history, from the 题库 tab. */
public class ExamHistoryJobsTest extends ExamJobsBase {

    /**
     * Set only by historyRows, so each test must call it before touching history.
     */
    private Activity history;

    private RecyclerView historyRows() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_three).performClick();
        // The tab fragment must be visible before its views are searched.
        idleUntil("the exam tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ExamFragment && f.isVisible()));
        idleUntil("the login state", () -> "128".equals(((TextView) main.findViewById(R.id.exam_question_count)).getText().toString()));
        main.findViewById(R.id.exam_open_history).performClick();
        history = follow(main);
        assertEquals(ExamMyHistoryActivity.class, history.getClass());
        RecyclerView rows = ((ExamHistoryFilterDropMenu) history.findViewById(R.id.history_filter_menu)).getListView();
        // At least three rows must be present, since the tests index up to row 2.
        idleUntil("the records", () -> rows.getChildCount() >= 3);
        return rows;
    }

    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void historyOpensAnalysisContinuesAndRedoes() throws Exception {
        RecyclerView rows = historyRows();
        assertEquals("考点练习", text(rows, 0, R.id.item_exam_history_type));
        assertEquals("未交卷", text(rows, 2, R.id.item_exam_history_score));

        rows.getChildAt(0).findViewById(R.id.item_exam_history_parsing).performClick();
        idleUntil("the analysis", () -> shadowOf(history).peekNextStartedActivity() != null);
        Intent analysis = shadowOf(history).getNextStartedActivity();
        assertEquals(ExamAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(501, analysis.getIntExtra(Constant.EXAM_RECORD_ID, 0));
        // The default of true in the read makes this fail if the extra is missing, so history must
        // pass EXAM_EVAL_KEY as false.
        assertFalse(analysis.getBooleanExtra(Constant.EXAM_EVAL_KEY, true));

        // Continue on the unsubmitted row opens record 504 directly, while redo on row 0 waits on
        // the backend and yields a new record, 502.
        rows.getChildAt(2).findViewById(R.id.item_exam_history_continue).performClick();
        Intent cont = shadowOf(history).getNextStartedActivity();
        assertEquals(ExamBeginAcitivity.class.getName(), cont.getComponent().getClassName());
        assertEquals(504, cont.getIntExtra("examRecordId", 0));

        rows.getChildAt(0).findViewById(R.id.item_exam_history_again).performClick();
        idleUntil("the redo", () -> shadowOf(history).peekNextStartedActivity() != null);
        assertEquals(502, shadowOf(history).getNextStartedActivity().getIntExtra("examRecordId", 0));
    }

    @Test
    public void analysisShowsASkippedSingleChoiceWithNoAnswer() throws Exception {
        RecyclerView rows = historyRows();
        history.findViewById(R.id.filter_click).performClick();
        RecyclerView types = history.findViewById(R.id.filter_list_view);
        idleUntil("the filter", () -> types.getChildCount() == 5);
        // Filter entry 1 of five narrows the list so that its first row becomes the simulation
        // test, whose analysis loads record 508.
        types.getChildAt(1).performClick();
        idleUntil("the filtered records", () -> "高血压仿真测验".equals(text(rows, 0, R.id.item_exam_history_name)));
        rows.getChildAt(0).findViewById(R.id.item_exam_history_parsing).performClick();

        Activity analysis = follow(history);
        assertEquals("508", last("api/exam/load/loadExamQuestionRecordList").form.get("examRecordId"));
        View page = ((QuestionPagerAdapter) ((ViewPager) analysis.findViewById(R.id.analysis_viewpager)).getAdapter()).getItem(0).getView();
        idleUntil("the answers", () -> page.findViewById(R.id.exam_right_answer) != null);
        assertEquals("A", ((TextView) page.findViewById(R.id.exam_right_answer)).getText().toString().trim());
        // The skipped single choice shows right answer A and an empty own answer.
        assertEquals("", ((TextView) page.findViewById(R.id.exam_your_answer)).getText().toString().trim());
    }

    @Test
    public void deletingNeedsASelectionAndConfirmation() throws Exception {
        RecyclerView rows = historyRows();
        history.findViewById(R.id.exam_history_edit).performClick();
        // Delete with nothing selected only toasts and opens no dialog.
        history.findViewById(R.id.exam_history_edit_delete).performClick();
        assertEquals("请选中需要删除的记录", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the edit mode's relayout
        rows.getChildAt(1).performClick();
        history.findViewById(R.id.exam_history_edit_delete).performClick();
        UsualDialog[] dialog = new UsualDialog[1];
        // The confirmation is a UsualDialog fragment tagged "UsualDialog", and its view is awaited
        // before the positive button is clicked.
        idleUntil("the confirmation", () -> (dialog[0] = (UsualDialog) ((ExamMyHistoryActivity) history)
                .getSupportFragmentManager().findFragmentByTag("UsualDialog")) != null && dialog[0].getView() != null);
        dialog[0].getView().findViewById(R.id.usual_dialog_positive).performClick();
        // Adapter data dropping to two entries proves the row was removed, and the remaining row 1
        // is then checked by name.
        idleUntil("the row to go", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2);
        assertEquals("内科自由组卷", text(rows, 1, R.id.item_exam_history_name));
    }

}
