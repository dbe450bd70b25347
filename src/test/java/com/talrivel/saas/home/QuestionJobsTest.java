/*
 * Exercises the question detail screen and the all-replies screen, as the asker and as a viewer of
 * someone else's paid question. Tests reach a question in one of three ways: through home,
 * teachers and teacher; from the my-questions list; or by launching the detail with a question id.
 * They poll until the server's data is drawn and act through the bottom comment dialog that send
 * fills in. They then check the form fields of the latest request on a path, which last finds.
 * Comment rows are read from the last visible child after the list is scrolled to position 1.
 */
package com.talrivel.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AllReplyActivity;
import com.talrivel.saas.activity.MyQuestionActivity;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** A question's detail: a paid one not yet watched, the asker's own, and all replies under a comment. */
public class QuestionJobsTest extends AppTest {

    @Test
    public void paidQuestionHidesAnswerUntilWatchedAndLeadsToAttendOrder() throws Exception {
        Activity question = openTeachersQuestion();
        // Both waits are needed: the comment request must have gone out and the author name must
        // be drawn before the paid-content checks below mean anything.
        idleUntil("the comments", () -> server.requests().stream().anyMatch(r -> r.path.equals("api/qa/queryReplyListByQaId")));
        idleUntil("the detail", () -> "小张".equals(text(question, R.id.question_detail_user)));

        assertEquals("¥1.0", text(question, R.id.question_detail_price));
        // Until the question is watched, the reply content is hidden, the watch block is shown,
        // and the comment area holds a notice instead of comments.
        assertEquals(View.GONE, question.findViewById(R.id.question_detail_reply_content).getVisibility());
        assertEquals(View.VISIBLE, question.findViewById(R.id.question_detail_looks_layout).getVisibility());
        idleUntil("the comment notice", () -> "围观后可查看评论".equals(text(question, R.id.question_detail_comment_empty)));
        question.findViewById(R.id.question_detail_comment).performClick();
        // Commenting before watching is refused with a toast, and no comment dialog opens.
        assertEquals("围观后才可以评论", ShadowToast.getTextOfLatestToast());

        // The always-true condition only gives one idle pass between clicks, the pause the label
        // names, so the like click that follows counts.
        idleUntil("clicks re-armed", () -> true);
        question.findViewById(R.id.question_detail_like).performClick();
        // The like count is polled rather than asserted because it changes only after the thumb
        // request answers, and that request must carry question 701.
        idleUntil("the like", () -> "6".equals(text(question, R.id.question_detail_islike)));
        assertEquals("701", last("api/qa/thumbQuestion").form.get("questionId"));

        question.findViewById(R.id.question_detail_pay).performClick();
        // Paying starts the order screen with question 701 and the attend order type, while a new
        // paid question uses ORDER_QA instead.
        Intent order = shadowOf(question).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(701, order.getIntExtra(Constant.QUESTIONID_KEY, 0));
        assertEquals(Constant.ORDER_ATTEND, order.getStringExtra(Constant.ORDER_TYPE_KEY));
    }

    @Test
    public void askerCommentsAndFollowsUpOnOwnQuestion() throws Exception {
        restartLoggedIn();
        startAtMain();
        Activity question = launch(new Intent(app(), QuestionDetailActivity.class).putExtra(Constant.QUESTIONID_KEY, 702));
        RecyclerView comments = question.findViewById(R.id.question_detail_listview);
        // An adapter count of at least two means the comment has arrived. The test expects the
        // first comment row at position 1, so it scrolls there and waits for that row to be bound.
        idleUntil("the comment", () -> comments.getAdapter().getItemCount() >= 2);
        comments.scrollToPosition(1);
        idleUntil("the comment shown", () -> comments.getChildCount() >= 1
                && comments.getChildAt(comments.getChildCount() - 1).findViewById(R.id.question_comment_content) != null);
        // The asker sees their own masked number as the author, along with the follow-up button.
        assertEquals("138****1001", text(question, R.id.question_detail_user));
        assertEquals("追问", text(question, R.id.question_detail_ask));

        View row = comments.getChildAt(comments.getChildCount() - 1);
        assertEquals("讲得很清楚，谢谢老师", ((TextView) row.findViewById(R.id.question_comment_content)).getText().toString());

        question.findViewById(R.id.question_detail_comment).performClick();
        // send waits for the dialog that the click opens, so no idling is needed between the click
        // and the call.
        send("能再举一个权益法的例子吗");
        idleUntil("the comment sent", () -> last("api/qa/saveQuestionReply") != null);
        // last gives the most recent request on the path, here the comment just sent, with
        // question 702, the typed text and user 1001.
        BackendServer.Request comment = last("api/qa/saveQuestionReply");
        assertEquals("702", comment.form.get("questionId"));
        assertEquals("能再举一个权益法的例子吗", comment.form.get("replyContext"));
        assertEquals("1001", comment.form.get("userId"));

        question.findViewById(R.id.question_detail_ask).performClick();
        send("那坏账准备呢？");
        idleUntil("the follow-up sent", () -> last("api/qa/saveQuestionAdd") != null);
        assertEquals("那坏账准备呢？", last("api/qa/saveQuestionAdd").form.get("addContext"));
        // Saving a follow-up triggers a second detail request, so a count of two shows that the
        // screen reloaded.
        idleUntil("the detail reloaded", () -> server.requests().stream().filter(r -> r.path.equals("api/qa/findQuestionById")).count() == 2);
    }

    @Test
    public void askerCannotFollowUpAThirdTime() throws Exception {
        restartLoggedIn();
        startAtMain();
        Activity question = launch(new Intent(app(), QuestionDetailActivity.class).putExtra(Constant.QUESTIONID_KEY, 704));
        idleUntil("the detail", () -> "学员1001".equals(text(question, R.id.question_detail_user)));

        assertEquals("追问", text(question, R.id.question_detail_ask));
        // For question 704 the follow-up button keeps its label but is disabled, because the
        // follow-ups are used up.
        assertFalse(question.findViewById(R.id.question_detail_ask).isEnabled());
    }

    @Test
    public void allRepliesOfACommentAndReplyToOneOfThem() throws Exception {
        restartLoggedIn();
        Activity main = startAtMain();
        Activity mine = launch(new Intent(main, MyQuestionActivity.class));
        ViewPager pager = mine.findViewById(R.id.qa_viewpager);
        RecyclerView asked = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.my_question_recyclerView);
        idleUntil("my questions", () -> asked.getChildCount() == 2);
        // Row 1 of the my-questions list opens question 703, the id that the reply request is
        // checked against below.
        asked.getChildAt(1).performClick();
        Activity question = follow(mine);
        RecyclerView comments = question.findViewById(R.id.question_detail_listview);
        idleUntil("the comment", () -> comments.getAdapter().getItemCount() >= 2);
        comments.scrollToPosition(1);
        idleUntil("the comment's replies", () -> comments.getChildCount() >= 1
                && comments.getChildAt(comments.getChildCount() - 1).findViewById(R.id.question_comment_reply_list) != null);
        TextView replies = comments.getChildAt(comments.getChildCount() - 1).findViewById(R.id.question_comment_reply_list);
        // All replies under a comment form one TextView with spans. The test relies on the
        // trailing "查看更多" text and takes the last clickable span as its link, calling onClick
        // directly because a view click does not reach a span.
        Spanned spans = (Spanned) replies.getText();
        assertTrue(spans.toString().endsWith("查看更多"));
        ClickableSpan[] links = spans.getSpans(0, spans.length(), ClickableSpan.class);
        links[links.length - 1].onClick(replies);

        Activity all = follow(question);
        assertEquals(AllReplyActivity.class, all.getClass());
        assertEquals("小李", text(all, R.id.all_reply_head_name));
        RecyclerView list = all.findViewById(R.id.all_reply_recycler);
        // Three rows plus a request for page 2 show that reaching the end of the list loaded a
        // second page. The last check rules out any page 3 request.
        idleUntil("the replies and the end of the list", () -> list.getChildCount() == 3
                && server.requests().stream().anyMatch(r -> r.path.equals("api/qa/getChildReplyListByReplyId") && "2".equals(r.form.get("currentPage"))));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("903", last("api/qa/getChildReplyListByReplyId").form.get("replyId"));

        all.findViewById(R.id.all_reply_comment).performClick();
        // Whitespace-only text is refused with a toast. The dialog still closes, since send waits
        // for that, and no reply request is made.
        send("   ");
        assertTrue(ShadowToast.showedToast("请输入回复内容！"));
        assertEquals(null, last("api/qa/saveQuestionReply"));

        // Another idle pass lets the author-name click after the refused send count.
        idleUntil("debounce", () -> true);
        TextView author = list.getChildAt(2).findViewById(R.id.all_reply_name);
        assertEquals("小王", author.getText().toString());
        // Clicking a reply's author opens the dialog addressed to that person, whose name appears
        // in the hint.
        author.performClick();
        idleUntil("the reply dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("回复:小王", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_input)).getHint().toString());
        send("是的，要看原因");
        idleUntil("the reply sent", () -> ShadowToast.showedToast("评论成功"));
        BackendServer.Request reply = last("api/qa/saveQuestionReply");
        assertEquals("703", reply.form.get("questionId"));
        assertEquals("是的，要看原因", reply.form.get("replyContext"));
        // parentId is 903, the same replyId the list requested, and toUserId is the id of the
        // author who was clicked.
        assertEquals("903", reply.form.get("parentId"));
        assertEquals("2005", reply.form.get("toUserId"));
        assertEquals("1001", reply.form.get("userId"));
        assertTrue(server.requests().stream().noneMatch(r -> "3".equals(r.form.get("currentPage"))));
    }

    @Test
    public void lookMoreUnderAnAnonymousCommentOpensAllReplies() throws Exception {
        restartLoggedIn();
        startAtMain();
        Activity question = launch(new Intent(app(), QuestionDetailActivity.class).putExtra(Constant.QUESTIONID_KEY, 705));
        RecyclerView comments = question.findViewById(R.id.question_detail_listview);
        idleUntil("the comment", () -> comments.getAdapter().getItemCount() >= 2);
        comments.scrollToPosition(1);
        idleUntil("the comment's replies", () -> comments.getChildCount() >= 1
                && comments.getChildAt(comments.getChildCount() - 1).findViewById(R.id.question_comment_reply_list) != null);
        View row = comments.getChildAt(comments.getChildCount() - 1);
        // For question 705 the comment's author shows as anonymous, and the all-replies header
        // must show that same name.
        assertEquals("匿名学员", ((TextView) row.findViewById(R.id.question_comment_name)).getText().toString());
        TextView replies = row.findViewById(R.id.question_comment_reply_list);
        Spanned spans = (Spanned) replies.getText();
        ClickableSpan[] links = spans.getSpans(0, spans.length(), ClickableSpan.class);
        links[links.length - 1].onClick(replies);

        Activity all = follow(question);
        assertEquals(AllReplyActivity.class, all.getClass());
        assertEquals("匿名学员", text(all, R.id.all_reply_head_name));
    }

    /** Types into the bottom comment dialog and sends. */
    private static void send(String words) throws InterruptedException {
        // The latest dialog is polled for because a click only schedules it. Waiting until that
        // same dialog object closes means the next send finds a new dialog, not this one.
        idleUntil("the comment dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(words);
        dialog.findViewById(R.id.send_cotense).performClick();
        idleUntil("the dialog closed", () -> !dialog.isShowing());
    }

    /** Logged in, home → teacher list → the teacher → the answered question in the teacher's list. */
    private Activity openTeachersQuestion() throws Exception {
        // Row 0 of the teacher list and child 1 of that teacher's list lead to question 701, the
        // paid question the first test views unwatched.
        restartLoggedIn();
        Activity main = startAtMain();
        idleUntil("the home teachers", () -> ((RecyclerView) main.findViewById(R.id.home_teacher_listview)).getChildCount() > 0);
        main.findViewById(R.id.home_teacher_more).performClick();
        Activity teachers = follow(main);
        RecyclerView list = teachers.findViewById(R.id.teacher_listview);
        idleUntil("the teachers", () -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Activity teacher = follow(teachers);
        RecyclerView questions = teacher.findViewById(R.id.teacher_detail_listview);
        idleUntil("the teacher's questions", () -> questions.getChildCount() == 2);
        questions.getChildAt(1).performClick();
        Activity question = follow(teacher);
        assertEquals(QuestionDetailActivity.class, question.getClass());
        return question;
    }

    private BackendServer.Request last(String path) {
        // reduce keeps the second argument, which leaves the last matching request, and
        // orElse(null) lets callers poll for a request or assert that none was sent.
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).orElse(null);
    }

    private static String text(Activity screen, int id) {
        // Empty text is returned while the view does not exist yet, so idleUntil conditions can
        // call this before the screen is drawn.
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
