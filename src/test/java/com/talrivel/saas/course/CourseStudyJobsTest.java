/*
 * Drives a course detail page under Robolectric through its study tools and checks both what the
 * screens show and which form fields reach the test backend. Each test starts from the main
 * activity, either opening course 301 idle or playing its first lesson, then clicks a page view,
 * finds the dialog fragment by its tag and acts on its rows or buttons. Network effects are read
 * afterwards from the recorded backend requests, so each such check first waits with idleUntil.
 * The two findForms helpers walk the fragment tree because the questionnaire dialog may sit inside
 * a child fragment manager.
 */
package com.talrivel.saas.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;

import server.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A course page's study tools: notes, questions, exercises, ratings and the interactive area. */
public class CourseStudyJobsTest extends CourseAppTest {

    @Test
    public void noteOnPlayingLessonIsSaved() throws Exception {
        restartLoggedIn();
        // playFirstLesson yields the page with a lesson playing, the precondition for notes, and
        // the ids asserted below (catalog 3011, bought course 301) belong to that lesson.
        CourseDetailV2Activity course = playFirstLesson(startAtMain());

        course.findViewById(R.id.addMarks).performClick();
        // The dialog is looked up by its fragment tag, and its first row shows a note the backend
        // already returns for this lesson.
        View notes = dialog(course, "NoteDialog");
        assertEquals("数据分析的四个步骤：提出问题、收集数据、分析、结论", firstRowText(notes, R.id.dialog_marks_listview, R.id.item_mark_content));
        ((EditText) notes.findViewById(R.id.dialog_marks_input)).setText("先明确问题再找数据");
        notes.findViewById(R.id.dialog_marks_commit).performClick();

        // Saving is asynchronous, so the toast is polled for before the recorded request is read;
        // reading lastRequest earlier could find no save at all.
        idleUntil("the note saved", () -> "笔记保存成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendServer.Request saved = lastRequest("api/course/note/saveCourseNote");
        assertEquals("先明确问题再找数据", saved.form.get("note"));
        // Both ids travel as strings, tying the note to the playing lesson 3011 and not only to
        // course 301.
        assertEquals("3011", saved.form.get("catalogId"));
        assertEquals("301", saved.form.get("buyCourseId"));
    }

    @Test
    public void notesQuestionsAndRatingsWaitForPlayingLesson() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        // The course is opened without playing, so each of the three commit buttons must refuse
        // with its own toast and send nothing.
        CourseDetailV2Activity idle = openCourse(main, 301);
        idle.findViewById(R.id.addMarks).performClick();
        dialog(idle, "NoteDialog").findViewById(R.id.dialog_marks_commit).performClick();
        assertEquals("正在播放时才可进行对应章节的记笔记，快去学习吧", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        idle.findViewById(R.id.courseQa).performClick();
        dialog(idle, "AskDialog").findViewById(R.id.dialog_ask_open).performClick();
        assertEquals("正在播放时才可进行对应章节的提问，快去学习吧", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        idle.findViewById(R.id.courseComment).performClick();
        dialog(idle, "CommentDialog").findViewById(R.id.dialog_comment_open).performClick();
        assertEquals("正在播放时才可进行对应章节的评价，快去学习吧", ShadowToast.getTextOfLatestToast());
        // None of the refusals may start an activity, although the question and rating buttons
        // open their publish screens once a lesson plays.
        assertEquals(null, shadowOf(idle).getNextStartedActivity());

        // The first NoteDialog is still attached, so it is closed and its removal awaited before
        // playing; the next NoteDialog lookup then cannot return this stale fragment.
        dialog(idle, "NoteDialog").findViewById(R.id.dialog_marks_close).performClick();
        idleUntil("the notes closed", () -> idle.getSupportFragmentManager().findFragmentByTag("NoteDialog") == null);
        CourseDetailV2Activity playing = playFirstLesson(idle);
        playing.findViewById(R.id.addMarks).performClick();
        // With an empty input on a playing lesson, the playing check passes but the content check
        // fails, so no save request may appear.
        dialog(playing, "NoteDialog").findViewById(R.id.dialog_marks_commit).performClick();
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("api/course/note/saveCourseNote"));
    }

    @Test
    public void questionListAndAskOnPlayingLesson() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = playFirstLesson(startAtMain());

        course.findViewById(R.id.courseQa).performClick();
        View ask = dialog(course, "AskDialog");
        assertEquals("pandas读取Excel时中文乱码怎么办？", firstRowText(ask, R.id.dialog_ask_listview, R.id.item_ask_content));
        ask.findViewById(R.id.dialog_ask_open).performClick();

        // follow returns the activity the course page started; the extras are read with a default
        // of 0, so a missing teacher or catalog id fails the comparison.
        Activity publish = follow(course);
        assertEquals(PublishQuestionActivity.class, publish.getClass());
        assertEquals(11, publish.getIntent().getIntExtra(Constant.TEACHERID_KEY, 0));
        assertEquals(3011, publish.getIntent().getIntExtra("CATALOG_ID", 0));
    }

    @Test
    public void exerciseRecordsShowFromInteractiveArea() throws Exception {
        restartLoggedIn();
        // Exercise records need no playing lesson, so the course is only opened.
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);

        course.findViewById(R.id.live_test).performClick();

        View tests = dialog(course, "TestDialog");
        assertEquals("第一章 认识数据分析", firstRowText(tests, R.id.dialog_test_listview, R.id.item_course_test_group_title));
        // The score line is awaited on its own because it may fill in after the group list, and
        // only then is its exact format compared.
        idleUntil("the score line", () -> text(tests, R.id.dialog_test_detail).contains("82%"));
        assertEquals("得分率：82%  |  总人数：28  |  通过数：21", text(tests, R.id.dialog_test_detail));
        // The record list request is keyed by the course id alone.
        assertEquals("301", lastRequest("api/play/exercises/getCourseExamRecordList").form.get("courseId"));
    }

    @Test
    public void ratingPlayingLessonSendsComment() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = playFirstLesson(startAtMain());

        course.findViewById(R.id.courseComment).performClick();
        View comments = dialog(course, "CommentDialog");
        assertEquals("老师讲得很清楚，案例实用", firstRowText(comments, R.id.courseCommentDialogListView, R.id.itemCourseFeedbackContent));
        comments.findViewById(R.id.dialog_comment_open).performClick();
        Activity feedback = follow(course);
        assertEquals(FeedBackActivity.class, feedback.getClass());
        ((EditText) feedback.findViewById(R.id.feed_back_edit)).setText("讲解细致");
        feedback.findViewById(R.id.feed_back_submit).performClick();

        // The feedback screen finishing marks a completed submit; only then are the request and
        // the success toast checked.
        idleUntil("the rating sent", () -> feedback.isFinishing());
        BackendServer.Request saved = lastRequest("api/comment/saveComment");
        assertEquals("讲解细致", saved.form.get("comment"));
        assertEquals("3011", saved.form.get("catalogId"));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interactiveAreaShowsClassAndOpensQuestionnaire() throws Exception {
        restartLoggedIn();
        CourseDetailV2Activity course = openCourse(startAtMain(), 301);

        // The class list lives on the page itself, so the decor view is searched rather than a
        // dialog.
        assertEquals("数据分析学习一班", firstRowText(course.getWindow().getDecorView(), R.id.courseInteractiveClassListView, R.id.itemCourseClassName));
        // The mark's visibility is awaited first, so the click below acts on a page whose
        // questionnaire data has loaded.
        idleUntil("the questionnaire mark", () -> course.findViewById(R.id.form_point).getVisibility() == View.VISIBLE);
        course.findViewById(R.id.live_form).performClick();
        idleUntil("the questionnaire list", () -> findForms(course) != null);
        RecyclerView forms = findForms(course).findViewById(R.id.dialog_form_list_view);
        // RecyclerView children exist only after layout, so the row count is polled before the
        // first row is clicked.
        idleUntil("the questionnaire rows", () -> forms.getChildCount() > 0);
        forms.getChildAt(0).performClick();

        Activity web = follow(course);
        assertEquals(WebFunctionActivity.class, web.getClass());
        // The web screen's URL must carry resource 9001 of the first questionnaire in its form/add
        // path.
        assertTrue(web.getIntent().getStringExtra("WEB_URL").contains("form/add?resourceId=9001"));
    }

    /**
     * Searches each top-level fragment of the page, depth first, and returns the first
     * SelectFormDialog view found; it returns null until that dialog exists with a created view,
     * which is why callers poll it.
     */
    private static View findForms(CourseDetailV2Activity course) {
        for (Fragment f : course.getSupportFragmentManager().getFragments()) {
            View v = findFormsIn(f);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View findFormsIn(Fragment f) {
        // A tagged fragment whose view is not created yet counts as not found, so the poll keeps
        // going instead of returning a null view.
        if ("SelectFormDialog".equals(f.getTag()) && f.getView() != null) {
            return f.getView();
        }
        // Recursing into child fragment managers finds the dialog even when a nested fragment
        // showed it; the first match in list order wins.
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            View v = findFormsIn(child);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
