/*
 * Drives the app's Me-tab screens through Robolectric against the recording BackendServer
 * inherited from AppTest. Each test checks what a screen shows and which form fields reach which
 * API path. Navigation helpers build on each other: openMe logs in and waits for the profile, then
 * openMessages or openCoupons tap an entry and follow the started activity. Waits go through
 * idleUntil with a condition, and last reads the newest recorded request to a path once one
 * exists. tapFunction is also called from PromotionJobsTest.
 */
package com.talrivel.saas.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CouponActivity;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.MyMemberActivity;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.SystemMessageActivity;
import com.talrivel.saas.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Pages reached from the Me tab: messages, coupons and gift cards, membership, check-in. */
public class MineJobsTest extends AppTest {

    /**
     * Casts the found view to TextView, so a missing id fails with a NullPointerException and an
     * id on a non-text view fails with a ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole activity window from its decor view; dialog fragments have their own
     * windows and are not reached this way, which is why dialog() goes through the fragment's view
     * instead.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The last request to the path, once one has arrived. */
    private BackendServer.Request last(String path) throws InterruptedException {
        // Waits first because the app sends its requests asynchronously. reduce((a, b) -> b) then
        // keeps the final match, so after two requests to one path the later one's form is
        // returned.
        idleUntil("a request to " + path, () -> server.requests().stream().anyMatch(r -> r.path.equals(path)));
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError("no request to " + path));
    }

    private static void idle() throws InterruptedException {
        // The condition is true from the start, so nothing is awaited beyond idleUntil's own
        // idling. Tests call this between clicks to let posted main-looper work run first.
        idleUntil("the main looper", () -> true);
    }

    /** From the launcher, logged in: the Me tab with the profile loaded. */
    static MainActivity openMe() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_five).performClick();
        // The null check comes first so text() is not called before the tab's layout exists. The
        // nickname counts as loaded once it differs from both login placeholders.
        idleUntil("the profile", () -> main.findViewById(R.id.me_user_nickname) != null
                && !"点击登录".equals(text(main, R.id.me_user_nickname)) && !"登录".equals(text(main, R.id.me_user_nickname)));
        return main;
    }

    /** Taps the Me page's function-grid entry with this title. */
    static void tapFunction(MainActivity main, String title) {
        // A RecyclerView's children are only the rows it has laid out, so an entry scrolled out of
        // view is not found and the helper throws.
        RecyclerView grid = main.findViewById(R.id.me_fun_listview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Matches the whole text of any TextView inside the row, not a substring.
            if (containsText(item, title)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /**
     * Depth-first search of the view tree that returns true at the first TextView whose entire
     * text equals the given text.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static DialogFragment dialog(Activity screen, String tag) throws InterruptedException {
        // A one-element array lets the lambda store the fragment it found, since captured locals
        // must be effectively final.
        DialogFragment[] found = new DialogFragment[1];
        // Waits until a fragment is registered under the tag and has created its view. The cast
        // assumes the activity uses the support fragment manager.
        idleUntil(tag, () -> (found[0] = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && found[0].getView() != null);
        return found[0];
    }

    private Activity openMessages() throws Exception {
        MainActivity main = openMe();
        main.findViewById(R.id.me_message).performClick();
        Activity messages = follow(main);
        assertEquals(SystemMessageActivity.class, messages.getClass());
        RecyclerView list = messages.findViewById(R.id.systemMessageListView);
        // The message fixture yields two rows; the tests below index them as 0 and 1.
        idleUntil("the messages", () -> list.getChildCount() == 2);
        return messages;
    }

    @Test
    public void systemMessageOpensItsTargetAndIsMarkedRead() throws Exception {
        Activity messages = openMessages();
        RecyclerView list = messages.findViewById(R.id.systemMessageListView);
        // Status "1" on the first row before the tap; after the tap the same field is expected to
        // become empty.
        assertEquals("1", text(list.getChildAt(0), R.id.itemMessageStatus));

        list.getChildAt(0).performClick();
        Activity coupons = follow(messages);
        assertEquals(CouponActivity.class, coupons.getClass());
        assertEquals("71", last("api/op/updateReceiveStatus").form.get("id"));
        // list.getChildAt(0) is looked up again on every check, so a rebound row view is still
        // read.
        idleUntil("the row marked read", () -> "".equals(text(list.getChildAt(0), R.id.itemMessageStatus)));
    }

    @Test
    public void messageEditModeNeedsSelectionThenDeletesAll() throws Exception {
        Activity messages = openMessages();
        RecyclerView list = messages.findViewById(R.id.systemMessageListView);
        // The second row's target is the closed promotion feature, so a toast appears instead of a
        // new screen.
        list.getChildAt(1).performClick();
        assertEquals("推广中心已关闭", ShadowToast.getTextOfLatestToast());

        // Idling between clicks lets posted work finish so that the next click is handled.
        idle();
        messages.findViewById(R.id.systemMessageEdit).performClick();
        idle();
        messages.findViewById(R.id.systemMessageDelete).performClick();
        assertEquals("请选中需要删除的消息", ShadowToast.getTextOfLatestToast());

        idle();
        messages.findViewById(R.id.selectAll).performClick();
        idle();
        messages.findViewById(R.id.systemMessageDelete).performClick();
        // The confirmation dialog has its own window, so its button is reached through the
        // fragment's view.
        dialog(messages, "UsualDialog").getView().findViewById(R.id.usual_dialog_positive).performClick();
        idleUntil("the delete request", () -> server.requests().stream().anyMatch(r -> r.path.equals("api/op/deleteReceive")));
        // Both ids are sent in one comma-separated field, with 72 before 71.
        assertEquals("72,71", last("api/op/deleteReceive").form.get("id"));
        idleUntil("the empty list", () -> "暂无消息".equals(text(messages, R.id.emptyTv)));
    }

    private Activity openCoupons() throws Exception {
        MainActivity main = openMe();
        tapFunction(main, "优惠券礼卡");
        Activity coupons = follow(main);
        assertEquals(CouponActivity.class, coupons.getClass());
        return coupons;
    }

    @Test
    public void couponsShowWhatTheyApplyToAndNewOnesAreTaken() throws Exception {
        Activity coupons = openCoupons();
        RecyclerView list = coupons.findViewById(R.id.coupon_list_view);
        // The fixture has one coupon row; its type and usage range are read from that row.
        idleUntil("the coupons", () -> list.getChildCount() == 1);
        assertEquals("代金券", text(list.getChildAt(0), R.id.tv_coupon_type));
        assertEquals("消费满100元时可使用，不含优惠金额", text(list.getChildAt(0), R.id.tv_coupon_range));

        // Expanding a row requests the products the coupon applies to, sending its id 81 as
        // couponId. The products appear in more_tv once they have loaded.
        list.getChildAt(0).findViewById(R.id.show_more).performClick();
        idleUntil("the products", () -> list.getChildAt(0).findViewById(R.id.more_tv).getVisibility() == View.VISIBLE);
        assertEquals("适用于：《[课程]执业药师全程班》,《[试卷]药学综合模拟卷》", text(list.getChildAt(0), R.id.more_tv));
        assertEquals("81", last("api/op/showCouponShopData").form.get("couponId"));

        coupons.findViewById(R.id.my_take_coupon).performClick();
        // take_all claims every offered coupon in one request, with ids 91 and 92 joined by a
        // comma.
        View take = dialog(coupons, "TakeCouponDialog").getView();
        take.findViewById(R.id.take_all).performClick();
        idleUntil("the take request", () -> server.requests().stream().anyMatch(r -> r.path.equals("api/op/couponReceive")));
        assertEquals("91,92", last("api/op/couponReceive").form.get("couponIds"));
        idleUntil("the result", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponFilterIsSentAndShowsItsList() throws Exception {
        Activity coupons = openCoupons();
        RecyclerView list = coupons.findViewById(R.id.coupon_list_view);
        idleUntil("the coupons", () -> list.getChildCount() == 1);
        coupons.findViewById(R.id.filter_click).performClick();
        RecyclerView filter = coupons.findViewById(R.id.filter_listview);
        // The filter panel lists twelve choices. Two are tapped, with an idle between them so the
        // second tap registers.
        idleUntil("the filter", () -> filter.getChildCount() == 12);
        filter.getChildAt(2).performClick();
        idle();
        filter.getChildAt(10).performClick();
        coupons.findViewById(R.id.confirm_filter).performClick();

        idleUntil("the filtered list", () -> "折扣券".equals(text(list.getChildAt(0), R.id.tv_coupon_type)));
        // The three form values below pin what the two picked choices plus confirm produce; the
        // reply swaps the list to the discount coupon.
        BackendServer.Request request = last("api/op/couponList");
        assertEquals("1", request.form.get("type"));
        assertEquals("1", request.form.get("sort"));
        assertEquals("5", request.form.get("status"));
    }

    @Test
    public void giftCardActivationChecksInputAndActivatesRow() throws Exception {
        Activity coupons = openCoupons();
        RecyclerView cards = coupons.findViewById(R.id.gift_list_view);
        idleUntil("the gift cards", () -> cards.getChildCount() == 1);

        coupons.findViewById(R.id.gift_activation).performClick();
        // The activation form is a PopupWindow, not a fragment, so it is taken from the
        // application shadow's latest popup.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        View popView = pop.getContentView();
        // With an empty card number the form is refused; with a number but no password it is
        // refused again.
        popView.findViewById(R.id.pop_confirm).performClick();
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) popView.findViewById(R.id.activation_card_number)).setText("GC20261299");
        popView.findViewById(R.id.pop_confirm).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // Activation from the card's own row sends that row's id and password, and neither was
        // typed into the popup.
        cards.getChildAt(0).findViewById(R.id.gift_activation_btn).performClick();
        idleUntil("the activation", () -> server.requests().stream().anyMatch(r -> r.path.equals("api/op/activateGiftCardCode")));
        assertEquals("61", last("api/op/activateGiftCardCode").form.get("id"));
        assertEquals("836512", last("api/op/activateGiftCardCode").form.get("codePwd"));
    }

    @Test
    public void memberSeesValidityAndRecordsAndOpensMembershipOrder() throws Exception {
        MainActivity main = openMe();
        main.findViewById(R.id.me_member).performClick();
        Activity member = follow(main);
        assertEquals(MyMemberActivity.class, member.getClass());
        idleUntil("the validity", () -> "有效期至：2027-06-30".equals(text(member, R.id.my_member_last_time)));
        RecyclerView records = member.findViewById(R.id.my_member_listview);
        idleUntil("the records", () -> records.getChildCount() == 1);
        assertEquals("年度会员", text(records.getChildAt(0), R.id.item_member_record_shop_name));

        member.findViewById(R.id.my_member_renew).performClick();
        Activity open = follow(member);
        assertEquals(OpenMemberActivity.class, open.getClass());
        RecyclerView types = open.findViewById(R.id.open_member_listview);
        idleUntil("the member types", () -> types.getChildCount() == 2);
        open.findViewById(R.id.open_member_now).performClick();
        // Opening a membership without a chosen type is refused with a toast.
        assertEquals("请选择需要开通的会员", ShadowToast.getTextOfLatestToast());

        // Selecting the second type, then idling, lets the selection apply before the open button
        // is pressed again.
        types.getChildAt(1).performClick();
        idle();
        open.findViewById(R.id.open_member_now).performClick();
        Activity submit = follow(open);
        assertEquals(SubmitOrderActivity.class, submit.getClass());
        // The order screen learns it is a membership order through the ORDER_TYPE_KEY extra, and
        // the init-order request carries the chosen type in shopData.
        assertEquals(Constant.ORDER_MEMBER, submit.getIntent().getStringExtra(Constant.ORDER_TYPE_KEY));
        assertEquals("5-MEMBER-1", last("api/order/initOrder").form.get("shopData"));
    }

    @Test
    public void checkInCalendarSignsTodayAutomatically() throws Exception {
        MainActivity main = openMe();
        main.findViewById(R.id.me_check_in).performClick();
        Activity checkIn = follow(main);
        assertEquals(DateCheckInActivity.class, checkIn.getClass());

        // No tap is made: the sign-in request and its result dialog follow from opening the page
        // alone.
        idleUntil("the total", () -> "累计签到12天".equals(text(checkIn, R.id.checkIn_days_all_record)));
        assertEquals("2", text(checkIn, R.id.checkIn_days_counts));
        View signed = dialog(checkIn, "CheckInDialog").getView();
        assertEquals("+5积分", text(signed, R.id.check_in_dialog_score));
        assertEquals("已连续签到13天", text(signed, R.id.check_in_dialog_day));
        assertEquals("已签到", text(checkIn, R.id.checkIn_days_checkIn));
        assertEquals("1001", last("api/user/saveSignIn").form.get("userId"));
        // The calendar request must carry year and month, but their values are not checked.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("api/user/querySignInList")
                && r.form.containsKey("year") && r.form.containsKey("month")));
    }
}
