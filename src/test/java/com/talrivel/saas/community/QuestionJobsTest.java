/*
 * Exercises the community's hot Q&A tab and the question form reached from it. hotQuestions opens
 * tab 2 and stores the main screen in the main field. ask builds on that: it taps the list's add
 * button, picks free or paid in the dialog, and follows into PublishQuestionActivity. The tests
 * then drive the form's checks one toast at a time and read the posted fields from the server's
 * recorded requests.
 */
package com.talrivel.saas.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.community.dialog.QuestionDialog;
import com.talrivel.saas.util.Constant;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The community's hot Q&A list and asking a question, free or paid to a teacher. */
public class QuestionJobsTest extends CommunityTest {

    /**
     * Set by hotQuestions and needed by ask and follow(main). Any test that reads it must reach
     * hotQuestions first.
     */
    private MainActivity main;

    /**
     * Runs as a guest, with no restartLoggedIn. Row 0 is question 5101, and its id reaches the
     * detail screen as an int extra.
     */
    @Test
    public void hotQuestionsListQuestionsAndOpenOne() throws Exception {
        RecyclerView list = hotQuestions();

        assertEquals("长期股权投资成本法和权益法怎么区分？", text(row(list, 0), R.id.item_question_title));
        assertEquals("中级会计 · 会计实务 · 310人浏览", text(row(list, 0), R.id.item_question_review));
        row(list, 0).performClick();

        Activity detail = follow(main);
        assertEquals(QuestionDetailActivity.class, detail.getClass());
        assertEquals(5101, detail.getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0));
    }

    /**
     * The free form checks its fields in a fixed order: description first, then area, then tag.
     * Each submit answers with the toast for the first missing field. The first area and tag
     * options post as typeId 11 and tagIds 31, with isFree "1".
     */
    @Test
    public void freeQuestionChecksItsFieldsThenIsPosted() throws Exception {
        restartLoggedIn();
        PublishQuestionActivity ask = ask(R.id.question_free);

        click(ask.findViewById(R.id.submit));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.question_input_content)).setText("合并报表抵销分录怎么写？");
        click(ask.findViewById(R.id.submit));
        assertEquals("请选择问答领域", ShadowToast.getTextOfLatestToast());
        pick(ask, R.id.question_type_select, R.id.question_type_select, "中级会计");
        click(ask.findViewById(R.id.submit));
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        pick(ask, R.id.question_tag_select, R.id.question_tag_select, "会计实务");
        click(ask.findViewById(R.id.submit));

        idleUntil("the question to be posted", () -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> form = sent("api/qa/saveQuestion").form;
        assertEquals("合并报表抵销分录怎么写？", form.get("context"));
        assertEquals("11", form.get("typeId"));
        assertEquals("31", form.get("tagIds"));
        assertEquals("1", form.get("isFree"));
        assertTrue(ask.isFinishing());
        // Expects two Q&A list requests in all: the first load, plus the reload after posting.
        idleUntil("the Q&A list to reload", () -> count("api/community/toQaQuestion") == 2);
    }

    /**
     * On the paid path, the teacher check comes first, even with the description empty. Teacher
     * row 0 posts as teacherId 21, and submitting leads to an unpaid ORDER_QA order for question
     * 5202. Only a tag is picked here before submitting.
     */
    @Test
    public void paidQuestionNeedsATeacherAndLeadsToAnUnpaidOrder() throws Exception {
        restartLoggedIn();
        PublishQuestionActivity ask = ask(R.id.question_pay);

        click(ask.findViewById(R.id.submit));
        assertEquals("请选择问答讲师", ShadowToast.getTextOfLatestToast());
        click(ask.findViewById(R.id.question_teacher_select));
        RecyclerView teachers = ask.findViewById(R.id.question_select_listview);
        idleUntil("the teacher list", () -> row(teachers, 0) != null);
        row(teachers, 0).performClick();
        assertEquals("当前付费提问需向\"周老师\"支付¥9.90元", text(ask, R.id.question_pay_tips));
        ((EditText) ask.findViewById(R.id.question_input_content)).setText("合并报表抵销分录怎么写？");
        pick(ask, R.id.question_tag_select, R.id.question_tag_select, "会计实务");
        click(ask.findViewById(R.id.submit));

        Activity order = follow(ask);
        assertEquals(SubmitOrderActivity.class, order.getClass());
        assertEquals(5202, order.getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0));
        assertEquals(Constant.ORDER_QA, order.getIntent().getStringExtra(Constant.ORDER_TYPE_KEY));
        assertEquals("21", sent("api/qa/saveQuestion").form.get("teacherId"));
    }

    /**
     * Tab 2 of the community strip is the Q&A page. The wait covers row 0 only, since that is the
     * only row the tests read.
     */
    private RecyclerView hotQuestions() throws Exception {
        main = startAtCommunity();
        openTab(main, 2);
        RecyclerView list = listOf(page(main, QuestionFragment.class));
        idleUntil("the question rows", () -> row(list, 0) != null);
        return list;
    }

    /** From the Q&A list's "+" through the free-or-paid choice (its option view id) to the question form. */
    private PublishQuestionActivity ask(int choice) throws Exception {
        hotQuestions();
        QuestionFragment questions = page(main, QuestionFragment.class);
        questions.getView().findViewById(R.id.question_add).performClick();
        QuestionDialog[] dialog = new QuestionDialog[1];
        // The QuestionDialog is looked up in the Q&A fragment's child fragment manager.
        // AddClassroomDialog, by contrast, is found through getFragmentManager.
        idleUntil("the question dialog", () -> (dialog[0] = (QuestionDialog) questions.getChildFragmentManager()
                .findFragmentByTag("QuestionDialog")) != null && dialog[0].getView() != null);
        dialog[0].getView().findViewById(choice).performClick();
        PublishQuestionActivity ask = (PublishQuestionActivity) follow(main);
        return ask;
    }
}
