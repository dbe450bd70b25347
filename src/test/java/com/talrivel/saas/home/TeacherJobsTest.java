/*
 * Walks from the home page's teacher list into a teacher's detail and on to three jobs: asking a
 * paid question, rating the teacher and reading the full introduction. openTeacher logs in and
 * picks a row of the two-row teacher list. Row 0 is teacher 31, who can be asked and rated. Row 1
 * hides the asking option, and its long introduction is cut short. The form fields of save
 * requests are checked afterwards through last, which gives the latest request on a path or null.
 */
package com.talrivel.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.activity.TeacherFeedBackActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Teachers and a paid question to one, rating a teacher. */
public class TeacherJobsTest extends AppTest {

    @Test
    public void teacherListOpensDetailWithAnsweredQuestions() throws Exception {
        Activity detail = openTeacher(0);
        // The row click passes teacher 31 in the intent. The header shows one question, while the
        // list holds two children with the question at index 1.
        assertEquals(31, detail.getIntent().getIntExtra(Constant.TEACHERID_KEY, 0));
        RecyclerView list = detail.findViewById(R.id.teacher_detail_listview);
        idleUntil("the questions", () -> list.getChildCount() == 2);

        assertEquals("王老师", text(detail, R.id.expert_Name));
        assertEquals("提问：¥20.0/次", text(detail, R.id.expert_ask));
        assertEquals("问题列表（1）", text(detail, R.id.expert_question_list));
        list.getChildAt(1).performClick();
        Intent question = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(701, question.getIntExtra(Constant.QUESTIONID_KEY, 0));
    }

    @Test
    public void paidQuestionToTeacherGoesToUnpaidOrder() throws Exception {
        Activity detail = openTeacher(0);
        idleUntil("the teacher", () -> detail.findViewById(R.id.expert_Name) != null);
        detail.findViewById(R.id.expert_ask).performClick();
        Activity publish = follow(detail);
        assertEquals(PublishQuestionActivity.class, publish.getClass());
        // The field is filled in from the teacher, so the test waits for it instead of choosing
        // one.
        idleUntil("the field", () -> "会计实务".equals(text(publish, R.id.question_type_select)));

        ((EditText) publish.findViewById(R.id.question_input_content)).setText("权益法下被投资方分红如何处理？");
        // Opening the tag picker and confirming is repeated inside the poll, idling the main
        // looper after each click, until the tag text shows the chosen tag.
        idleUntil("the tag", () -> {
            publish.findViewById(R.id.question_tag_select).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.program_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return "会计实务".equals(text(publish, R.id.question_tag_select));
        });
        // One idle pass between the tag clicks and the submit click, as the label says, lets the
        // submit click count.
        idleUntil("clicks re-armed", () -> true);
        publish.findViewById(R.id.submit).performClick();

        // The order screen is polled for through nextStarted instead of being read once right
        // after the click.
        Intent order = nextStarted(publish);
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5202, order.getIntExtra(Constant.QUESTIONID_KEY, 0));
        // The question is saved as not free (isFree "2"), with 31 as both teacherId and tagIds. It
        // leads to an ORDER_QA order for the new question 5202, and no payment request is made at
        // this step.
        assertEquals(Constant.ORDER_QA, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        BackendServer.Request sent = last("api/qa/saveQuestion");
        assertEquals("31", sent.form.get("teacherId"));
        assertEquals("31", sent.form.get("tagIds"));
        assertEquals("2", sent.form.get("isFree"));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.startsWith("api/pay/")));
    }

    @Test
    public void ratingATeacherSendsScoreAndText() throws Exception {
        Activity detail = openTeacher(0);
        idleUntil("the teacher", () -> detail.findViewById(R.id.expert_Name) != null);
        detail.findViewById(R.id.teacher_detail_rating).performClick();
        Activity rate = follow(detail);
        assertEquals(TeacherFeedBackActivity.class, rate.getClass());

        ((SeekBar) rate.findViewById(R.id.teacher_comment_seek)).setProgress(3);
        ((EditText) rate.findViewById(R.id.replay_edit)).setText("讲得清楚，答疑及时");
        // Progress 3 on the seek bar is sent as teach "4", one more than the progress, along with
        // the typed comment, teacher 31 and user 1001.
        rate.findViewById(R.id.replay_put_btn).performClick();
        // The screen finishing is taken as the sign that the rating was sent, and the toast and
        // request are checked after it.
        idleUntil("the rating sent", rate::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Request sent = last("api/teacher/TeacherEvaluation/saveOrUpdate");
        assertEquals("讲得清楚，答疑及时", sent.form.get("comment"));
        assertEquals("4", sent.form.get("teach"));
        assertEquals("31", sent.form.get("teacherId"));
        assertEquals("1001", sent.form.get("userId"));
    }

    @Test
    public void ratingIsRefusedWithoutPurchaseOrText() throws Exception {
        Activity detail = openTeacher(1);
        idleUntil("the teacher", () -> detail.findViewById(R.id.expert_Name) != null);
        assertEquals("李老师", text(detail, R.id.expert_Name));
        // Teacher row 1 hides the ask option, and its rating click is refused with a toast without
        // starting any screen.
        assertEquals(View.GONE, detail.findViewById(R.id.expert_ask).getVisibility());
        detail.findViewById(R.id.teacher_detail_rating).performClick();
        idleUntil("the refusal", () -> "购买该讲师的课程后才能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // Launching the rating screen directly with teacher 31 skips the purchase check, so the
        // empty-text rule is tested on its own: submitting with no text is refused and nothing is
        // saved.
        Intent direct = new Intent(app(), TeacherFeedBackActivity.class).putExtra("teacherId", 31);
        Activity rate = launch(direct);
        rate.findViewById(R.id.replay_put_btn).performClick();
        assertEquals("请输入要说的话", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("api/teacher/TeacherEvaluation/saveOrUpdate")));
    }

    @Test
    public void longIntroductionOpensInFullFromMore() throws Exception {
        Activity detail = openTeacher(1);
        idleUntil("the more link", () -> detail.findViewById(R.id.expert_introduction_more) != null
                && detail.findViewById(R.id.expert_introduction_more).getVisibility() == View.VISIBLE);
        // The introduction is cut to three lines with a more link, and the dialog that link opens
        // holds all five lines.
        assertEquals(3, ((TextView) detail.findViewById(R.id.expert_introduction)).getMaxLines());

        detail.findViewById(R.id.expert_introduction_more).performClick();

        idleUntil("the full introduction", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.teacher_info) != null);
        assertEquals("经济法主讲，十二年授课经验。\n擅长把法条拆成案例讲透。\n主编《经济法基础考点精析》。\n历年学员通过率超过八成。\n每周直播答疑一次。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.teacher_info)).getText().toString());
    }

    /** Logged in, from the home page's teacher "more" to the teacher list and the row's detail. */
    private Activity openTeacher(int row) throws Exception {
        restartLoggedIn();
        Activity main = startAtMain();
        idleUntil("the home teachers", () -> ((RecyclerView) main.findViewById(R.id.home_teacher_listview)).getChildCount() > 0);
        main.findViewById(R.id.home_teacher_more).performClick();
        Activity teachers = follow(main);
        RecyclerView list = teachers.findViewById(R.id.teacher_listview);
        idleUntil("the teachers", () -> list.getChildCount() == 2);
        list.getChildAt(row).performClick();
        Activity detail = follow(teachers);
        assertEquals(TeacherDetailActivity.class, detail.getClass());
        return detail;
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled for, because a lambda
        // cannot assign a local. getNextStartedActivity removes each intent it returns, so the one
        // found must be held.
        Intent[] next = new Intent[1];
        idleUntil("a screen started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private BackendServer.Request last(String path) {
        // Gives the latest request on the path, or null when none was sent.
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).orElse(null);
    }

    private static String text(Activity screen, int id) {
        // Throws if the view is missing, so callers wait for the view before reading it.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
