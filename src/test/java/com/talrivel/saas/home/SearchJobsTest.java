/*
 * Covers the search screen opened from the home page. One global search request fills the course,
 * teacher and exam result lists, and clearing the field brings back the stored history instead.
 * Tests type and press the button through searchFor, then poll until result or history rows
 * appear. They read the latest request on a path through last, which first waits for that request.
 * Whether the user is logged in decides both the user id in the search request and where an exam
 * result leads.
 */
package com.talrivel.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SearchResultsActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Search from the home page, with its stored history. */
public class SearchJobsTest extends AppTest {

    @Test
    public void searchFromHomeShowsResultsAndKeepsHistory() throws Exception {
        // There is no login here, so the search request must lack a userId and an exam result must
        // lead to the login screen.
        Activity search = openSearch();
        RecyclerView history = search.findViewById(R.id.search_results_record_list);
        RecyclerView courses = search.findViewById(R.id.search_results_course_list);

        searchFor(search, "会计");
        idleUntil("the results", () -> courses.getChildCount() == 1);

        assertEquals("初级会计实务精讲", text(courses.getChildAt(0), R.id.itemCourseName));
        BackendServer.Request sent = last("api/global/globalSearch");
        assertEquals("会计", sent.form.get("overallValue"));
        assertFalse(sent.form.containsKey("userId"));
        RecyclerView teachers = search.findViewById(R.id.search_results_teacher_list);
        // A teacher result starts the teacher detail with teacher id 31, checked from the recorded
        // intent.
        teachers.getChildAt(0).performClick();
        Intent teacher = shadowOf(search).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(31, teacher.getIntExtra(Constant.TEACHERID_KEY, 0));

        RecyclerView exams = search.findViewById(R.id.search_results_exam_list);
        exams.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        ((EditText) search.findViewById(R.id.search_results_edit)).setText("");
        // Emptying the field is what shows the history again, and the one search so far is its
        // only record.
        idleUntil("the history", () -> history.getChildCount() == 1);
        assertEquals("会计", text(history.getChildAt(0), R.id.itemRecordContent));
    }

    @Test
    public void loggedInUserStartsExamPaperFoundBySearch() throws Exception {
        restartLoggedIn();
        Activity search = openSearch();
        RecyclerView exams = search.findViewById(R.id.search_results_exam_list);
        searchFor(search, "会计");
        idleUntil("the exam papers", () -> exams.getChildCount() == 1);
        assertEquals("2026年初级会计实务真题", text(exams.getChildAt(0), R.id.itemExamName));

        exams.getChildAt(0).performClick();
        Activity exam = follow(search);

        assertEquals(ExamBeginAcitivity.class, exam.getClass());
        // The exam screen gets record id 5501 through its intent, after the goToExam request
        // carried user 1001 and exam 88.
        assertEquals(5501, exam.getIntent().getIntExtra("examRecordId", 0));
        BackendServer.Request sent = last("api/exam/bank/goToExam");
        assertEquals("1001", sent.form.get("userId"));
        assertEquals("88", sent.form.get("examId"));
        assertEquals("1001", last("api/global/globalSearch").form.get("userId"));
    }

    @Test
    public void historyOrdersRemovesAndClearsAndEmptySearchIsRefused() throws Exception {
        Activity search = openSearch();
        RecyclerView history = search.findViewById(R.id.search_results_record_list);
        EditText edit = search.findViewById(R.id.search_results_edit);

        // Searching with an empty field is refused with a toast and sends no request, which the
        // count of two requests below relies on.
        search.findViewById(R.id.search_results_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        searchFor(search, "会计");
        searchFor(search, "ACCA");
        // Waiting for two search requests ensures the "ACCA" search has gone out before "会计" is
        // searched again.
        idleUntil("the empty answer", () -> server.requests().stream().filter(r -> r.path.equals("api/global/globalSearch")).count() == 2);
        searchFor(search, "会计");
        edit.setText("");
        // Searching "会计" again moves it to the top instead of adding a duplicate, so two records
        // remain with the newest first.
        idleUntil("the history", () -> history.getChildCount() == 2);
        assertEquals("会计", text(history.getChildAt(0), R.id.itemRecordContent));
        assertEquals("ACCA", text(history.getChildAt(1), R.id.itemRecordContent));

        // Each record has its own remove button, and the clear button then empties what is left.
        history.getChildAt(0).findViewById(R.id.itemRecordRemove).performClick();
        idleUntil("one record left", () -> history.getChildCount() == 1);
        assertEquals("ACCA", text(history.getChildAt(0), R.id.itemRecordContent));
        search.findViewById(R.id.search_results_record_clear).performClick();
        idleUntil("no record left", () -> history.getChildCount() == 0);
    }

    private Activity openSearch() throws Exception {
        Activity main = startAtMain();
        main.findViewById(R.id.home_search).performClick();
        Activity search = follow(main);
        assertEquals(SearchResultsActivity.class, search.getClass());
        return search;
    }

    private static void searchFor(Activity search, String words) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search_results_edit)).setText(words);
        search.findViewById(R.id.search_results_btn).performClick();
        // The history panel is hidden once a search starts, which the helper takes as the sign
        // that the click took effect.
        idleUntil("the search started", () -> search.findViewById(R.id.search_results_record_layout).getVisibility() == View.GONE);
    }

    private BackendServer.Request last(String path) throws InterruptedException {
        // The wait ensures get() never meets an empty stream, and reduce keeps the last match.
        idleUntil(path, () -> server.requests().stream().anyMatch(r -> r.path.equals(path)));
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
