/*
 * Checks the promotion-centre flows of the Me tab for three fixture users, chosen by the id
 * written into preferences: 1003 has an agent account, 1005 is not yet an agent, and 1001 gets the
 * closed-feature notice. openMeAs, openCentre and openSettlementAccounts build on each other. Each
 * one follows the next activity and waits for its data before returning. Tests then assert on
 * shown text and on the form fields of the recorded BackendServer requests. The grid entry is
 * reached through MineJobsTest.tapFunction.
 */
package com.talrivel.saas.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.PrePromotionCenterActivity;
import com.talrivel.saas.activity.PreSettlementAccountActivity;
import com.talrivel.saas.activity.PromotionCenterActivity;
import com.talrivel.saas.activity.RuleActivity;
import com.talrivel.saas.activity.SettlementAccountActivity;
import com.talrivel.saas.activity.SubordinatePromoterActivity;
import com.talrivel.saas.activity.TotalIncomeActivity;
import com.talrivel.saas.activity.WeChatBindingActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The promotion centre, reached from the Me tab. */
public class PromotionJobsTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The Me tab of a logged-in user, with the profile loaded. */
    private static MainActivity openMeAs(long userId) throws Exception {
        restartLoggedIn();
        // Written after restartLoggedIn and before the main screen starts, so the screens opened
        // below send this id as userId.
        PreferencesUtils.putLong(app(), Constant.USERIDKEY, userId);
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_five).performClick();
        // This is the same loaded-profile check as MineJobsTest.openMe; the null test keeps text()
        // from running before the tab exists.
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
        // Opening the centre for this user sends the agent check with the user's id.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/agent/user/checkAgentUser")
                && "1003".equals(r.form.get("userId"))));

        View page = centre.getWindow().getDecorView();
        idleUntil("the income", () -> "¥1280.50".equals(text(page, R.id.total_income)));
        assertEquals("36", text(page, R.id.client_num));
        assertEquals("12", text(page, R.id.popularize_order));
        assertEquals("2", text(page, R.id.popularize_user));
        RecyclerView courses = centre.findViewById(R.id.popularize_recyclerView);
        idleUntil("the courses to promote", () -> courses.getChildCount() == 1);
        assertEquals("名师带你系统备考", text(courses.getChildAt(0), R.id.pro_center_course_summary));

        centre.findViewById(R.id.rule_tv).performClick();
        Activity rules = follow(centre);
        assertEquals(RuleActivity.class, rules.getClass());
        // The rules screen gets its text through the explain extra.
        assertEquals("推广员每成功推广一单可获得10%提成", rules.getIntent().getStringExtra("explain"));
    }

    /** The promotion centre of agent 1003, with its summary loaded. */
    private static Activity openCentre() throws Exception {
        MainActivity main = openMeAs(1003);
        MineJobsTest.tapFunction(main, "推广中心");
        Activity centre = follow(main);
        // Waiting on the income text ensures the summary has arrived before any button of the
        // centre is pressed.
        idleUntil("the summary", () -> "¥1280.50".equals(text(centre.getWindow().getDecorView(), R.id.total_income)));
        return centre;
    }

    @Test
    public void subPromotersListShowsEachWithJoinDate() throws Exception {
        Activity centre = openCentre();
        centre.findViewById(R.id.popularize_user_btn).performClick();
        Activity promoters = follow(centre);
        assertEquals(SubordinatePromoterActivity.class, promoters.getClass());

        RecyclerView rows = promoters.findViewById(R.id.lower_promotion_member_recyclerView);
        // The heading shows the row count in parentheses, which matches the two rows.
        idleUntil("the sub-promoters", () -> rows.getChildCount() == 2);
        assertEquals("(2)", text(promoters.getWindow().getDecorView(), R.id.lower_promotion_member_num));
        assertEquals("陈静", text(rows.getChildAt(0), R.id.subord_name));
        assertEquals("2026-11-03", text(rows.getChildAt(0), R.id.subord_time));
        assertEquals("13600136002", text(rows.getChildAt(1), R.id.subord_name));
        // The child list is requested by agent id 17, not by the user id 1003.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/agent/user/queryChildAgentUserList")
                && "17".equals(r.form.get("agentId"))));
    }

    /** 总收益 → 结算 of agent 1003, with the available income and the bound accounts loaded. */
    private static Activity openSettlementAccounts() throws Exception {
        Activity centre = openCentre();
        centre.findViewById(R.id.total_income_btn).performClick();
        Activity income = follow(centre);
        assertEquals(TotalIncomeActivity.class, income.getClass());
        RecyclerView rows = income.findViewById(R.id.total_income_recycler);
        // Both income rows and the available amount must be present before the settle button is
        // pressed.
        idleUntil("the income records and the available income", () -> rows.getChildCount() == 2
                && "320.50".equals(text(income.getWindow().getDecorView(), R.id.total_income_available)));

        income.findViewById(R.id.total_income_settle).performClick();
        Activity accounts = follow(income);
        assertEquals(PreSettlementAccountActivity.class, accounts.getClass());
        // The binding button being shown marks the bound accounts as loaded.
        idleUntil("the bound accounts", () -> accounts.findViewById(R.id.settlement_change_binding_wechat).isShown());
        return accounts;
    }

    @Test
    public void settlementSendsAvailableIncomeToBoundWeChat() throws Exception {
        Activity accounts = openSettlementAccounts();
        accounts.findViewById(R.id.use_wechat_btn).performClick();
        Activity settle = follow(accounts);
        assertEquals(SettlementAccountActivity.class, settle.getClass());
        View page = settle.getWindow().getDecorView();
        // This screen writes the amount with a fullwidth yen sign, while the centre uses ¥, so the
        // two strings differ in that character.
        idleUntil("the available amount", () -> "￥320.50".equals(text(page, R.id.settlement_account_amount)));
        assertEquals("wangfang_wx", text(page, R.id.settlement_account_name));

        settle.findViewById(R.id.settlement_account_confirm).performClick();
        // A successful confirmation closes the screen, so finishing marks the request as done.
        idleUntil("the settlement", settle::isFinishing);
        assertEquals("结算申请已提交", ShadowToast.getTextOfLatestToast());
        BackendServer.Request sent = server.requests().stream()
                .filter(r -> r.path.equals("api/agent/settlement/confirmSettlement")).findFirst().get();
        assertEquals("1003", sent.form.get("userId"));
        assertEquals("2", sent.form.get("settlementFrom"));
    }

    @Test
    public void bindingAlipaySendsTheTypedAccount() throws Exception {
        Activity accounts = openSettlementAccounts();
        // The other account type's change button opens the same binding activity class.
        accounts.findViewById(R.id.settlement_change_binding_alipay).performClick();
        Activity binding = follow(accounts);
        assertEquals(WeChatBindingActivity.class, binding.getClass());

        // With empty fields the screen refuses with a toast and stays open.
        binding.findViewById(R.id.binding_ok).performClick();
        idleUntil("the refusal", () -> ShadowToast.showedToast("请输入账号"));
        assertFalse(binding.isFinishing());

        ((EditText) binding.findViewById(R.id.binding_mobile_num)).setText("13912345678");
        ((EditText) binding.findViewById(R.id.binding_other_num)).setText(" zhaomin@alipay.example ");
        // The account was typed with spaces around it and is expected to arrive trimmed in the
        // request.
        binding.findViewById(R.id.binding_ok).performClick();
        idleUntil("the binding", binding::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功"));
        // Filtering on the typed mobile number picks this binding out of any other request to the
        // same path.
        BackendServer.Request sent = server.requests().stream().filter(r -> r.path.equals("api/agent/account/saveOrUpdateAccount")
                && "13912345678".equals(r.form.get("mobile"))).findFirst().get();
        assertEquals("1003", sent.form.get("userId"));
        assertEquals("1", sent.form.get("accountType"));
        assertEquals("zhaomin@alipay.example", sent.form.get("account"));
    }

    @Test
    public void closedPromotionShowsClosedNotice() throws Exception {
        MainActivity main = openMeAs(1001);
        MineJobsTest.tapFunction(main, "推广中心");

        // For user 1001 the entry opens a popup notice instead of an activity.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("该功能暂未开放，敬请期待", text(pop.getContentView(), R.id.info));
        // No agent check is sent at all, so the closed state is decided before that request would
        // be made.
        assertEquals(0, server.requests().stream().filter(r -> r.path.equals("api/agent/user/checkAgentUser")).count());
    }

    @Test
    public void nonAgentAppliesToBePromoterWithTheirId() throws Exception {
        MainActivity main = openMeAs(1005);
        MineJobsTest.tapFunction(main, "推广中心");
        Activity apply = follow(main);
        assertEquals(PrePromotionCenterActivity.class, apply.getClass());
        // The application page first loads how many promoters have joined, shown as a plain
        // number.
        idleUntil("the promoter count", () -> "58".equals(text(apply.getWindow().getDecorView(), R.id.regesit_count)));

        apply.findViewById(R.id.regesit_imeadtly).performClick();
        // Applying closes the page after a success toast, and the request carries the user's own
        // id.
        idleUntil("the application", apply::isFinishing);
        assertTrue(ShadowToast.showedToast("申请推广员成功，请耐心等待"));
        BackendServer.Request sent = server.requests().stream()
                .filter(r -> r.path.equals("api/agent/user/openExtension")).findFirst().get();
        assertEquals("1005", sent.form.get("userId"));
    }
}
