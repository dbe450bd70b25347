/*
 * Tests the news list reached from the home notice link, an article opened from it and the
 * article's share action. openNewsList follows the home link into InformationListActivity; the
 * tests then wait on row counts, filter by type or open a row, and follow into
 * InformationDetailActivity. Sharing is checked through the fragment tagged BottomShareDialog:
 * present after sharing the first article, and absent, with a toast, for the recommended one.
 */
package com.talrivel.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.InformationDetailActivity;
import com.talrivel.saas.activity.InformationListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The news list by type, an article and sharing it. */
public class InformationJobsTest extends AppTest {

    @Test
    public void newsListByTypeOpensArticleThatShares() throws Exception {
        Activity list = openNewsList();
        RecyclerView types = list.findViewById(R.id.information_type_listview);
        RecyclerView rows = list.findViewById(R.id.information_listview);
        // Both counts must hold, since the type click below needs row 1 of the types and the news
        // rows must be filled before they are compared.
        idleUntil("the news", () -> types.getChildCount() == 2 && rows.getChildCount() == 2);

        types.getChildAt(1).performClick();
        idleUntil("the type's news", () -> rows.getChildCount() == 1);
        // Type row 1 filters by typeId 2, read from the latest findArticleList request; get throws
        // if no such request was recorded.
        assertEquals("2", server.requests().stream().filter(r -> r.path.equals("api/article/findArticleList"))
                .reduce((a, b) -> b).get().form.get("typeId"));
        assertEquals("356浏览 · 2026-12-01", text(rows.getChildAt(0), R.id.item_information_count));
        rows.getChildAt(0).performClick();
        Activity article = follow(list);

        assertEquals(InformationDetailActivity.class, article.getClass());
        // The article title is the wait condition, and the recommended list is read right after it
        // with no wait of its own.
        idleUntil("the article", () -> "2027年初级会计报名时间公布".equals(text(article, R.id.info_detail_title)));
        RecyclerView recommended = article.findViewById(R.id.info_detail_recommend_listview);
        assertEquals("备考初级会计的三个阶段", text(recommended.getChildAt(0), R.id.item_information_title));
        article.findViewById(R.id.info_detail_top_share).performClick();
        idleUntil("the share sheet", () -> ((FragmentActivity) article).getSupportFragmentManager()
                .findFragmentByTag("BottomShareDialog") != null);
    }

    @Test
    public void articleWithoutShareLinkRefusesToShare() throws Exception {
        Activity list = openNewsList();
        RecyclerView rows = list.findViewById(R.id.information_listview);
        idleUntil("the news", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        Activity article = follow(list);
        RecyclerView recommended = article.findViewById(R.id.info_detail_recommend_listview);
        idleUntil("the recommended", () -> recommended.getChildCount() == 1);
        recommended.getChildAt(0).performClick();
        // The recommended article opens a second InformationDetailActivity, reached through follow
        // from the first.
        Activity other = follow(article);
        idleUntil("the other article", () -> "备考初级会计的三个阶段".equals(text(other, R.id.info_detail_title)));

        // This article has no share link, so the bottom share button refuses with a toast and adds
        // no dialog; both checks run right after the click with no wait.
        other.findViewById(R.id.info_detail_bottom_share).performClick();

        assertEquals("暂无可分享内容", ShadowToast.getTextOfLatestToast());
        assertNull(((FragmentActivity) other).getSupportFragmentManager().findFragmentByTag("BottomShareDialog"));
    }

    private Activity openNewsList() throws Exception {
        Activity main = startAtMain();
        main.findViewById(R.id.home_notice_message_more).performClick();
        Activity list = follow(main);
        assertEquals(InformationListActivity.class, list.getClass());
        return list;
    }

    /**
     * Looks the id up anywhere on the screen; the overload below looks inside one row view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
