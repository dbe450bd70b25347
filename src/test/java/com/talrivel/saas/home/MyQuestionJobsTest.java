/*
 * Drives the my-questions and Q&A gains screens against the test backend through Robolectric. Each
 * test logs in, launches a screen and polls with idleUntil until the rows or totals from the
 * server are drawn. It then clicks through and checks both the screen and the form fields the app
 * sent, read back from server.requests(). The private helpers reach into the pager, the tab strip,
 * dialog fragments and text views by casting, so a change of widget type breaks them with a
 * ClassCastException.
 */
package com.talrivel.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MyQuestionActivity;
import com.talrivel.saas.activity.MyTopicActivity;
import com.talrivel.saas.activity.QaGainsActivity;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * My questions and Q&A gains. The screens open from the Me page's grid, which starts them with
 * no extras; the tests start them so, once logged in. (My topics: community's ClassJobsTest.)
 */
public class MyQuestionJobsTest extends AppTest {

    @Test
    public void myQuestionsListByTabAndOpenDetail() throws Exception {
        Activity mine = openAsMePageDoes(MyQuestionActivity.class);
        ViewPager pager = mine.findViewById(R.id.qa_viewpager);
        RecyclerView asked = page(pager, 0).findViewById(R.id.my_question_recyclerView);
        // Polling for exactly two rows waits for the list request to answer and also pins the
        // count that the indexes 0 and 1 below rely on.
        idleUntil("my questions", () -> asked.getChildCount() == 2);

        assertEquals("固定资产减值准备可以转回吗？", text(asked.getChildAt(0), R.id.item_my_question_title));
        assertEquals("免费解答 · 3人围观 · 40人浏览", text(asked.getChildAt(1), R.id.item_my_question_review));
        asked.getChildAt(0).performClick();
        // The click only records the started intent, so the class and question id 702 of the first
        // row are checked without the detail screen being created.
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(702, detail.getIntExtra(Constant.QUESTIONID_KEY, 0));

        // Clicking the tab view at index 2 opens the third page, and the request check below
        // expects queryType "3" for it, together with the logged-in user 1001.
        tab(mine.findViewById(R.id.qa_tablayout), 2).performClick();
        // The page view stays null until that fragment's view exists, so the null check must come
        // before shows searches the page for the empty-data notice.
        idleUntil("the watched tab", () -> page(pager, 2) != null && shows(page(pager, 2), "暂无数据"));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/qa/findMyQuestionList")
                && "3".equals(r.form.get("queryType")) && "1001".equals(r.form.get("userId"))));
    }

    @Test
    public void gainsShowTotalsAndWithdraw() throws Exception {
        Activity mine = openAsMePageDoes(MyQuestionActivity.class);
        mine.findViewById(R.id.qus_more_gains).performClick();
        Activity gains = follow(mine);
        assertEquals(QaGainsActivity.class, gains.getClass());
        RecyclerView rows = gains.findViewById(R.id.gains_list);
        idleUntil("the gains", () -> rows.getChildCount() == 2);
        // The test expects "36.00" in total and 12.5 withdrawable, and the dialog later offers
        // that same 12.5.
        assertEquals("36.00", text(gains, R.id.all_gains));
        assertEquals("可提取: ￥12.5", text(gains, R.id.ready_cash));
        assertEquals("+￥0.5", text(rows.getChildAt(0), R.id.item_qa_gains_money));

        gains.findViewById(R.id.cash_to_account).performClick();
        // The dialog is found by its fragment tag and is null until the fragment manager has added
        // it, so the test polls for it.
        idleUntil("the withdraw dialog", () -> dialog(gains, "QaGainsCashDialog") != null);
        assertEquals("提取金额：12.5", text(dialog(gains, "QaGainsCashDialog").getDialog().findViewById(R.id.qa_gains_cash_amount)));
        dialog(gains, "QaGainsCashDialog").getDialog().findViewById(R.id.qa_gains_cash_confirm).performClick();
        idleUntil("the withdrawal", () -> "提取成功，请到我的账户查看".equals(ShadowToast.getTextOfLatestToast()));
        // findFirst().get() fails the test if no withdrawal request was sent, so the toast wait
        // above must come first.
        assertEquals("1001", server.requests().stream().filter(r -> r.path.equals("api/qa/extractEarning"))
                .findFirst().get().form.get("userId"));
    }

    @Test
    public void nothingToWithdrawIsRefused() throws Exception {
        restartLoggedIn();
        // Overwriting the stored user id after login makes the gains screen load user 1002, for
        // whom the test expects zero totals.
        PreferencesUtils.putLong(app(), Constant.USERIDKEY, 1002);
        Activity gains = launch(new Intent(app(), QaGainsActivity.class));
        idleUntil("the gains", () -> "0.00".equals(text(gains, R.id.all_gains))
                && "可提取: ￥0.0".equals(text(gains, R.id.ready_cash)));

        // There is no idling after the click: the refusal toast must already be shown, no dialog
        // must exist and no withdrawal request must have been made.
        gains.findViewById(R.id.cash_to_account).performClick();

        assertEquals("没有可提取的收益", ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialog(gains, "QaGainsCashDialog"));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("api/qa/extractEarning")));
    }

    /**
     * Logs in afresh and starts the main screen first, so the target sits above it, then launches
     * the target with an intent that names only the class.
     */
    private Activity openAsMePageDoes(Class<? extends Activity> screen) throws Exception {
        restartLoggedIn();
        Activity main = startAtMain();
        Activity opened = launch(new Intent(main, screen));
        assertNotNull(opened);
        return opened;
    }

    /**
     * Takes the fragment that the pager's adapter gives for the position and returns its view,
     * which is null until that view exists.
     */
    private static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * The tab layout's first child is the strip holding one view per tab, so position picks a tab
     * in display order.
     */
    private static View tab(View tabLayout, int position) {
        return ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(position);
    }

    /**
     * Tagged dialog fragments live in the support fragment manager, hence the cast. The result is
     * null when no fragment carries the tag.
     */
    private static DialogFragment dialog(Activity screen, String tag) {
        return (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * All the overloads end here, and a view that is missing or is not a TextView throws instead
     * of giving empty text.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }
}
