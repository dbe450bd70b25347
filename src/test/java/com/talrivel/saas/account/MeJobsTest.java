/*
 * Drives the Me tab and the personal centre on a Robolectric run, with login state and server
 * replies supplied through the AccountTest base. openMe restarts logged in, opens the main screen,
 * taps the fifth navigation item, then waits until the nickname matches the fixture profile;
 * ProfileJobsTest reuses it as its starting point. Each test clicks views by id, follows the
 * activity each click starts, and checks both the text on screen and the form fields of the
 * requests the backend recorded.
 */
package com.talrivel.saas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.PersonalCenterActivity;
import com.talrivel.saas.v2.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** The Me tab and the personal centre. */
public class MeJobsTest extends AccountTest {

    /** From the launcher, logged in: the Me tab, its profile loaded. */
    static MainActivity openMe() throws Exception {
        // Login state is set before the main screen starts, so the Me tab loads the profile rather
        // than showing the logged-out label.
        restartLoggedIn();
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_five).performClick();
        // The nickname view may not exist until the tab's content is inflated, hence the null
        // check before its text is read.
        idleUntil("the profile", () -> main.findViewById(R.id.me_user_nickname) != null
                && "李明".equals(text(main, R.id.me_user_nickname)));
        return main;
    }

    @Test
    public void mePageShowsProfileAndOffersDailyCoupons() throws Exception {
        MainActivity main = openMe();

        assertEquals("未实名", text(main, R.id.me_verified));
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_user_vip).getVisibility());
        idleUntil("the unread-message mark", () -> main.findViewById(R.id.me_message_tips).getVisibility() == View.VISIBLE);
        idleUntil("the integral name", () -> "我的学分".equals(text(main, R.id.me_integral_type)));
        assertEquals("1001", last("api/user/getUserInfo").form.get("userId"));
        // The daily coupon prompt is found by fragment tag, since it is a dialog fragment rather
        // than a view inside the tab.
        idleUntil("the coupon prompt", () -> main.getSupportFragmentManager().findFragmentByTag("TakeCouponDialog") != null);

        main.findViewById(R.id.me_user_info_layout).performClick();
        Activity centre = follow(main);
        assertEquals(PersonalCenterActivity.class, centre.getClass());
    }

    @Test
    public void mePageWithoutLoginSendsEntriesToLogin() throws Exception {
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_five).performClick();
        idleUntil("the Me page", () -> main.findViewById(R.id.me_user_nickname) != null);
        // Without restartLoggedIn the nickname slot holds the login label, and the profile request
        // checked below is never sent.
        assertEquals("登录", text(main, R.id.me_user_nickname));

        main.findViewById(R.id.me_user_info_layout).performClick();
        assertEquals(LoginActivity.class, follow(main).getClass());
        assertFalse(sent("api/user/getUserInfo"));
    }

    @Test
    public void personalCentreShowsProfileAndChangesGender() throws Exception {
        MainActivity main = openMe();
        main.findViewById(R.id.me_user_info_layout).performClick();
        Activity centre = follow(main);
        idleUntil("the profile", () -> "李明".equals(text(centre, R.id.personal_user_nickname)));
        assertEquals("男", text(centre, R.id.personal_center_gender));
        assertEquals("1998-05-12", text(centre, R.id.personal_center_birthday));
        assertEquals("13800138000", text(centre, R.id.personal_center_mobile));
        assertEquals("未绑定", text(centre, R.id.personal_center_email));
        assertEquals("未实名", text(centre, R.id.personal_center_certification));

        centre.findViewById(R.id.personal_center_gender_layout).performClick();
        dialog(centre, "ChangeGenderDialog").getView().findViewById(R.id.change_gender_woman).performClick();
        idleUntil("the new gender", () -> "女".equals(text(centre, R.id.personal_center_gender)));
        // Choosing the woman option sends gender 2 together with the logged-in user id 1001.
        assertEquals("2", last("api/user/updateUserInfo").form.get("gender"));
        assertEquals("1001", last("api/user/updateUserInfo").form.get("userId"));

        // The condition is true at once, so this only pauses under the label debounce before the
        // next click on the same screen.
        idleUntil("debounce", () -> true);
        centre.findViewById(R.id.personal_center_birthday_layout).performClick();
        // The fixture profile already has a birthday, so tapping its row gives the
        // no-second-change toast.
        assertEquals("生日不可二次修改", ShadowToast.getTextOfLatestToast());
    }
}
