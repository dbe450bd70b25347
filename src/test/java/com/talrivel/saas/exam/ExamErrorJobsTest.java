/*
 * Checks the error book and favourites screens reached from the 题库 tab, plus the error-question
 * exam reached through the subject list. Both shortcuts open ErrorAndCollectionActivity, which
 * differs only in its title and backend endpoints. A type row starts a random or an ordered
 * practice, and the row's list button opens the wrong questions and then a question's analysis.
 * The error exam screen is reached by launching ExamSubjectActivity with type 2 and picking a
 * subject. A logged-in user starts it in the chosen order, while a guest is sent to login and no
 * request is made.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.exam.acticity.ErrorAndCollectionActivity;
import com.talrivel.saas.exam.acticity.ErrorAndCollectionParsingActivity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamErrorTestActivity;
import com.talrivel.saas.exam.acticity.ExamSubjectActivity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.v2.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Error book and favourites (from the 题库 tab): redo and analysis; error-question exam. */
public class ExamErrorJobsTest extends ExamJobsBase {

    /**
     * Both shortcuts lead to the same activity, and the assertion checks that the clicked shortcut
     * got there.
     */
    private Activity openFromExamTab(int shortcut) throws Exception {
        MainActivity main = examTab();
        main.findViewById(shortcut).performClick();
        Activity screen = follow(main);
        assertEquals(ErrorAndCollectionActivity.class, screen.getClass());
        return screen;
    }

    private static RecyclerView typeRows(Activity screen) throws InterruptedException {
        RecyclerView rows = screen.findViewById(R.id.error_collection_listview);
        // The first row must have bound its type name, not just exist, before tests read or click
        // any row.
        idleUntil("the question types", () -> rows.getChildCount() > 0
                && rows.getChildAt(0).findViewById(R.id.item_error_collection_type_name) != null);
        return rows;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void wrongQuestionsOfATypeArePractisedAtRandom() throws Exception {
        Activity errors = openFromExamTab(R.id.exam_open_error);
        assertEquals("我的错题", text(errors, R.id.error_collection_title));
        RecyclerView rows = typeRows(errors);
        // Row 0 counts 12 questions, and that same count is later sent as number when its type is
        // practised.
        assertEquals("共12题", ((TextView) rows.getChildAt(0).findViewById(R.id.item_error_collection_type_count)).getText().toString());

        rows.getChildAt(1).performClick();
        // Row 1 has no questions, so clicking it only toasts and starts nothing.
        assertEquals("该题型暂无试题", ShadowToast.getTextOfLatestToast());

        // The random toggle is set before the row click and yields mode 2; the favourites test
        // clicks without it and sends mode 1.
        errors.findViewById(R.id.error_collection_mode_random).performClick();
        rows.getChildAt(0).performClick();
        idleUntil("the exam", () -> shadowOf(errors).peekNextStartedActivity() != null);
        Intent exam = shadowOf(errors).getNextStartedActivity();
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(505, exam.getIntExtra("examRecordId", 0));
        assertEquals("错题练习", exam.getStringExtra("title"));
        BackendServer.Request start = last("api/error/exam/createExamErrorRecordByType");
        assertEquals("11,12", start.form.get("subjectIds"));
        assertEquals("2", start.form.get("mode"));
        // Type 1 is the first row's question type, sent together with the user's subject ids
        // "11,12".
        assertEquals("1", start.form.get("type"));
        assertEquals("12", start.form.get("number"));
    }

    @Test
    public void favouritesOfATypeArePractisedInOrder() throws Exception {
        Activity favourites = openFromExamTab(R.id.exam_open_collect);
        assertEquals("我的收藏", text(favourites, R.id.error_collection_title));
        RecyclerView rows = typeRows(favourites);
        assertEquals("多选题", ((TextView) rows.getChildAt(0).findViewById(R.id.item_error_collection_type_name)).getText().toString());

        rows.getChildAt(0).performClick();
        idleUntil("the exam", () -> shadowOf(favourites).peekNextStartedActivity() != null);
        Intent exam = shadowOf(favourites).getNextStartedActivity();
        assertEquals(506, exam.getIntExtra("examRecordId", 0));
        assertEquals("收藏练习", exam.getStringExtra("title"));
        assertEquals("1", last("api/exam/collect/createExamCollectRecordByType").form.get("mode"));
        // Null shows the favourites practice used only its own endpoint, never the error-book one.
        assertNull(last("api/error/exam/createExamErrorRecordByType"));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void wrongQuestionOfATypeOpensItsAnalysis() throws Exception {
        Activity errors = openFromExamTab(R.id.exam_open_error);
        // The row's list button opens the parsing list rather than a practice, and that screen's
        // title is the row's type name.
        typeRows(errors).getChildAt(0).findViewById(R.id.item_error_collection_type_list).performClick();
        Activity list = follow(errors);
        assertEquals(ErrorAndCollectionParsingActivity.class, list.getClass());
        assertEquals("单选题", text(list, R.id.error_collection_parsing_title));
        RecyclerView rows = list.findViewById(R.id.error_collection_parsing_listview);
        // Two wrong questions are listed, and the first one shows 3 attempts with 2 wrong.
        idleUntil("the wrong questions", () -> rows.getChildCount() == 2);
        View first = rows.getChildAt(0);
        assertEquals("做错：2026-12-15 20:30", text(first, R.id.exercise_time));
        assertEquals("本题作答3次，做错2次", text(first, R.id.exercise_detail));
        assertEquals("1", last("api/error/exam/getErrorQuestionRecordList").form.get("type"));

        first.performClick();
        Activity analysis = follow(list);
        assertEquals(ExamAnalysisActivity.class, analysis.getClass());
        // An analysis opened from the error list hides its bottom buttons.
        assertEquals(View.GONE, analysis.findViewById(R.id.exam_bottom_btn).getVisibility());
        ViewPager pager = analysis.findViewById(R.id.analysis_viewpager);
        View page = ((QuestionPagerAdapter) pager.getAdapter()).getItem(0).getView();
        idleUntil("the answers", () -> page.findViewById(R.id.exam_right_answer) != null);
        assertEquals("B", text(page, R.id.exam_right_answer).trim());
        // The analysis looks up the preview for question 801 and then loads record 501's
        // questions, which supply the right answer B.
        assertEquals("801", last("api/error/exam/findQuestionPreviewId").form.get("questionId"));
        assertEquals("501", last("api/exam/load/loadExamQuestionRecordList").form.get("examRecordId"));
    }

    /** ExamSubjectActivity (type other than 1) leads here; nothing in the app starts it, so it is started as its caller would. */
    private Activity errorTest() throws Exception {
        // The type 2 extra leads the subject list to ExamErrorTestActivity, and row 2 is the
        // subject sent later as "13".
        Activity subjects = launch(new Intent(app(), ExamSubjectActivity.class).putExtra("type", 2));
        RecyclerView rows = subjects.findViewById(R.id.exam_sites_recyclerView);
        idleUntil("the subjects", () -> rows.getChildCount() == 5);
        rows.getChildAt(2).performClick();
        Activity test = follow(subjects);
        assertEquals(ExamErrorTestActivity.class, test.getClass());
        return test;
    }

    @Test
    public void errorExamStartsInTheChosenOrder() throws Exception {
        restartLoggedIn();
        Activity test = errorTest();
        // error_high_frequency sends mode 3 for subject 13 and opens record 507.
        test.findViewById(R.id.error_high_frequency).performClick();
        idleUntil("the exam", () -> shadowOf(test).peekNextStartedActivity() != null);
        assertEquals(507, shadowOf(test).getNextStartedActivity().getIntExtra("examRecordId", 0));
        BackendServer.Request start = last("api/error/exam/createExamErrorRecord");
        assertEquals("3", start.form.get("mode"));
        assertEquals("13", start.form.get("subjectIds"));
    }

    @Test
    public void guestIsSentToLoginForErrorExam() throws Exception {
        // restartLoggedIn is not called here, so the test runs as a guest.
        Activity test = errorTest();
        test.findViewById(R.id.error_sort).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        // A guest is sent to login before any error exam request is made.
        assertNull(last("api/error/exam/createExamErrorRecord"));
    }
}
