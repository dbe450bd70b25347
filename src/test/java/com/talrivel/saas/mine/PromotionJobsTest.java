package com.talrivel.saas.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.PromotionCenterActivity;
import com.talrivel.saas.activity.RuleActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.Test;

/** The promotion centre, reached from the Me tab. */
public class PromotionJobsTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The Me tab of a logged-in user, with the profile loaded. */
    private static MainActivity openMeAs(long userId) throws Exception {
        restartLoggedIn();
        PreferencesUtils.putLong(app(), Constant.USERIDKEY, userId);
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_five).performClick();
        idleUntil("the profile", () -> main.findViewById(R.id.me_user_nickname) != null
                && !"点击登录".equals(text(main.getWindow().getDecorView(), R.id.me_user_nickname))
                && !"登录".equals(text(main.getWindow().getDecorView(), R.id.me_user_nickname)));
        return main;
    }

    @Test
    public void agentOpensPromotionCentreWithIncomeCoursesAndRules() throws Exception {
        MainActivity main = openMeAs(1003);
        MineJobsTest.tapFunction(main, "推广中心");
        Activity centre = follow(main);
        assertEquals(PromotionCenterActivity.class, centre.getClass());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/agent/user/checkAgentUser")
                && "1003".equals(r.form.get("userId"))));

        View page = centre.getWindow().getDecorView();
        idleUntil("the income", () -> "¥1280.50".equals(text(page, R.id.total_income)));
        assertEquals("36", text(page, R.id.client_num));
        assertEquals("12", text(page, R.id.popularize_order));
        assertEquals("5", text(page, R.id.popularize_user));
        RecyclerView courses = centre.findViewById(R.id.popularize_recyclerView);
        idleUntil("the courses to promote", () -> courses.getChildCount() == 1);
        assertEquals("名师带你系统备考", text(courses.getChildAt(0), R.id.pro_center_course_summary));

        centre.findViewById(R.id.rule_tv).performClick();
        Activity rules = follow(centre);
        assertEquals(RuleActivity.class, rules.getClass());
        assertEquals("推广员每成功推广一单可获得10%提成", rules.getIntent().getStringExtra("explain"));
    }

    @Test
    public void closedPromotionShowsClosedNotice() throws Exception {
        MainActivity main = openMeAs(1001);
        MineJobsTest.tapFunction(main, "推广中心");

        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("该功能暂未开放，敬请期待", text(pop.getContentView(), R.id.info));
        assertEquals(0, server.requests().stream().filter(r -> r.path.equals("api/agent/user/checkAgentUser")).count());
    }
}
