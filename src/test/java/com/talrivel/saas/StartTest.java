/*
 * Drives the app from the launcher through AppTest's helpers. Each test then checks three things:
 * which screen it ends on, what the BackendServer recorded and what the preferences hold. The
 * first two tests start with empty preferences. The last two first store a chosen school with
 * restartWithSchool, so launching takes the later-start path. Schools 1 and 2 and their keys are
 * entries in the server's data directory.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.ScannerSelectionPlatformActivity;
import com.talrivel.saas.activity.SelectionPlatformActivity;
import com.talrivel.saas.activity.TenantOfflineActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start from the launcher: choosing a school, an unknown school key, a later start,
 * an expired school.
 */
public class StartTest extends AppTest {

    @Test
    public void firstStartChoosesSchoolFromPlatformListAndOpensItsTabs() throws Exception {
        // settle follows each activity start until none comes for two seconds; with no school
        // stored it ends on the scanner selection screen.
        Activity screen = settle(launchApp());
        assertEquals(ScannerSelectionPlatformActivity.class, screen.getClass());
        // The install id is written even before any school is chosen.
        assertTrue(PreferencesUtils.getString(app(), Constant.INSTALL_ID).length() > 0);

        screen.findViewById(R.id.enter_by_search).performClick();
        Activity platforms = follow(screen);
        assertEquals(SelectionPlatformActivity.class, platforms.getClass());
        RecyclerView list = platforms.findViewById(R.id.platform_list);
        // Waiting for both rows avoids clicking before the list is filled from the server's reply.
        idleUntil("the school list", () -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();

        // follow picks up the activity the row click started, and settle then runs through any
        // further starts until MainActivity.
        Activity main = settle(follow(platforms));
        assertEquals(MainActivity.class, main.getClass());
        // Choosing row 0 stores its key and id 1 in the preferences.
        assertEquals("demo-shop-key", PreferencesUtils.getString(app(), Constant.SHOP_KEY));
        assertEquals(1, PreferencesUtils.getLong(app(), Constant.SHOP_ID));
        assertEquals("首页", ((TextView) main.findViewById(R.id.main_navigation_one_title)).getText().toString());
        assertEquals("我的", ((TextView) main.findViewById(R.id.main_navigation_five_title)).getText().toString());
    }

    @Test
    public void unknownSchoolKeyIsRefusedAndNoSchoolIsChosen() throws Exception {
        Activity screen = settle(launchApp());
        screen.findViewById(R.id.enter_by_search).performClick();
        Activity platforms = follow(screen);

        ((EditText) platforms.findViewById(R.id.platform_key)).setText("no-such-key");
        platforms.findViewById(R.id.platform_search).performClick();

        // The refusal comes after an asynchronous reply, so the test waits for the toast text
        // rather than checking it right away.
        idleUntil("the refusal", () -> "机构码不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // The typed key travels as the dataKey form field of getShopData.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/boss/getShopData")
                && "no-such-key".equals(r.form.get("dataKey"))));
        assertNull(shadowOf(platforms).getNextStartedActivity());
        // No start and an empty SHOP_KEY show that no part of the choice was saved.
        assertEquals("", PreferencesUtils.getString(app(), Constant.SHOP_KEY));
    }

    @Test
    public void laterStartChecksSchoolAndOpensMainWithItsTabs() throws Exception {
        // This writes the preferences and reruns Application.onCreate, as a new process start
        // would.
        restartWithSchool(1, "demo-shop-key", "演示网校");

        Activity main = settle(launchApp());

        assertEquals(MainActivity.class, main.getClass());
        assertEquals("题库", ((TextView) main.findViewById(R.id.main_navigation_three_title)).getText().toString());
        // Request order is fixed: first the school check, with the stored id 1 as the id form
        // field, then a call that carries the shop key as the sinkey header.
        assertEquals("1", server.requests().get(0).form.get("id"));
        assertEquals("demo-shop-key", server.requests().get(1).headers.get("sinkey"));
        // The tab list loaded from the server has five entries.
        assertEquals(5, DemoApplication.navigation.size());
    }

    @Test
    public void expiredSchoolStopsAtOfflinePage() throws Exception {
        // The server's data marks school 2 as expired.
        restartWithSchool(2, "expired-shop-key", "到期网校");

        Activity screen = settle(launchApp());

        assertEquals(TenantOfflineActivity.class, screen.getClass());
        assertEquals("到期网校", ((TextView) screen.findViewById(R.id.tenant_offline_name)).getText().toString());
        // No getAppFloor request was made, so the tabs are never loaded for an expired school.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("api/index/getAppFloor")));
    }
}
