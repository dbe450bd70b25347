/*
 * Walks the order screens from the Me tab and from a course, checking what each screen shows and
 * the form fields the app sent to the backend server. Tests reach screens by tapping and calling
 * follow, read labels through the text helpers and look up requests with last, so a newer request
 * to a path is never hidden by an older one. Dialogs are found by fragment tag once their view
 * exists, and pick hands a picker screen's result back by hand. The Alipay test wraps
 * PayTask.answer for its own run and puts it back in a finally block.
 */
package com.talrivel.saas.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.ACActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.MyOrderListActivity;
import com.talrivel.saas.activity.OrderCouponActivity;
import com.talrivel.saas.activity.OrderDetailActivity;
import com.talrivel.saas.activity.RechargeActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.SureOrderActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** My orders, an order's detail, submitting and paying an order, recharging the balance. */
public class OrderJobsTest extends AppTest {

    /**
     * Reads a TextView's text by id under root; a view of another type makes the cast throw
     * ClassCastException, and a missing id gives NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the activity's whole decor view, so views anywhere in its window are found.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private BackendServer.Request last(String path) {
        // reduce((a, b) -> b) keeps the last match in request order, so of two requests to the
        // same path the newer one is returned; with none, the AssertionError names the path.
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError("no request to " + path));
    }

    /** From the launcher, logged in: the Me tab with the profile loaded. */
    static MainActivity openMe() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_five).performClick();
        // The nickname must exist and show neither logged-out label, meaning the profile answer
        // has been applied and not just the tab drawn.
        idleUntil("the profile", () -> main.findViewById(R.id.me_user_nickname) != null
                && !"点击登录".equals(text(main, R.id.me_user_nickname)) && !"登录".equals(text(main, R.id.me_user_nickname)));
        return main;
    }

    private Activity openOrders() throws Exception {
        MainActivity main = openMe();
        main.findViewById(R.id.me_order_form).performClick();
        Activity orders = follow(main);
        assertEquals(MyOrderListActivity.class, orders.getClass());
        RecyclerView list = orders.findViewById(R.id.my_order_listview);
        // The tests below address rows by index: row 0 is a paid order and row 1 an unpaid one.
        idleUntil("the orders", () -> list.getChildCount() == 2);
        return orders;
    }

    private static DialogFragment dialog(Activity screen, String tag) throws InterruptedException {
        DialogFragment[] found = new DialogFragment[1];
        // The fragment is stored through a one-slot array because a lambda cannot assign a local;
        // waiting for getView() as well means the layout is inflated, so callers can find its
        // buttons.
        idleUntil(tag, () -> (found[0] = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && found[0].getView() != null);
        return found[0];
    }

    @Test
    public void myOrdersListsOrdersOpensDetailAndCancels() throws Exception {
        Activity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.my_order_listview);
        assertEquals("订单号：DD202612010001", text(list.getChildAt(0), R.id.item_my_order_no));
        assertEquals("已支付", text(list.getChildAt(0), R.id.item_my_order_status));
        assertEquals("去支付 >", text(list.getChildAt(1), R.id.item_my_order_detail));

        list.getChildAt(0).findViewById(R.id.item_my_order_detail).performClick();
        Activity detail = follow(orders);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertEquals("订单编号：DD202612010001", text(detail, R.id.order_detail_number));
        RecyclerView courses = detail.findViewById(R.id.order_course_list);
        idleUntil("the order's courses", () -> courses.getChildCount() == 2);
        assertEquals("药事管理与法规", text(courses.getChildAt(0), R.id.item_name));
        // Row 0's detail sends order id 301 to getOrderInfo; row 1 is order 302, as the cancel
        // check below shows.
        assertEquals("301", last("api/order/getOrderInfo").form.get("orderId"));

        list.getChildAt(1).findViewById(R.id.item_my_order_cancel).performClick();
        // Cancel asks for confirmation in UsualDialog; its positive button sends cancelOrder for
        // row 1, after which that row reads 已取消.
        dialog(orders, "UsualDialog").getView().findViewById(R.id.usual_dialog_positive).performClick();
        idleUntil("the cancelled row", () -> "已取消".equals(text(list.getChildAt(1), R.id.item_my_order_status)));
        assertEquals("302", last("api/order/cancelOrder").form.get("orderId"));
    }

    @Test
    public void orderFilterWithNoMatchShowsNoOrders() throws Exception {
        Activity orders = openOrders();
        orders.findViewById(R.id.my_order_filter).performClick();
        RecyclerView filters = orders.findViewById(R.id.filter_list_view);
        // Tags are tapped by position, not label, so a change in tag order changes what the test
        // selects.
        idleUntil("the filter tags", () -> filters.getChildCount() == 17);
        filters.getChildAt(3).performClick();   // 三个月内
        idleUntil("the list's new layout", () -> true);
        filters.getChildAt(16).performClick();  // 大于20000
        idleUntil("ButterKnife's debounce", () -> true);
        orders.findViewById(R.id.confirm_filter).performClick();

        idleUntil("the empty view", () -> orders.findViewById(R.id.emptyTv) != null);
        assertEquals("暂无订单", text(orders, R.id.emptyTv));
        // The two tags become form fields: the over-20000 tag sends price 20000 and the
        // three-months tag sends date 2, and no order matches both.
        assertEquals("20000", last("api/order/queryUserOrderList").form.get("price"));
        assertEquals("2", last("api/order/queryUserOrderList").form.get("date"));
    }

    @Test
    public void refundedOrderOpensItsDetail() throws Exception {
        Activity orders = openOrders();
        orders.findViewById(R.id.my_order_filter).performClick();
        RecyclerView filters = orders.findViewById(R.id.filter_list_view);
        idleUntil("the filter tags", () -> filters.getChildCount() == 17);
        filters.getChildAt(2).performClick();   // 一个月内
        idleUntil("ButterKnife's debounce", () -> true);
        orders.findViewById(R.id.confirm_filter).performClick();

        RecyclerView list = orders.findViewById(R.id.my_order_listview);
        // The one-month filter must leave a single row holding the refunded order, so the detail
        // tap below opens it.
        idleUntil("the refunded order", () -> list.getChildCount() == 1
                && "已退费".equals(text(list.getChildAt(0), R.id.item_my_order_status)));
        list.getChildAt(0).findViewById(R.id.item_my_order_detail).performClick();
        Activity detail = follow(orders);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertEquals("订单编号：DD202612100003", text(detail, R.id.order_detail_number));
        assertEquals("已退费", text(detail, R.id.order_detail_state));
    }

    @Test
    public void unpaidOrderGoesBackToPaymentAndContractPageOpens() throws Exception {
        Activity orders = openOrders();
        idleUntil("the e-contract entry", () -> orders.findViewById(R.id.my_order_electronic_contract).getVisibility() == View.VISIBLE);
        orders.findViewById(R.id.my_order_electronic_contract).performClick();
        // The contract start is read with no wait, so the tap must start the web page directly
        // with SIGNATURE_URL under H5URL as WEB_URL.
        Intent contract = shadowOf(orders).getNextStartedActivity();
        assertEquals(Address.H5URL + Address.SIGNATURE_URL, contract.getStringExtra("WEB_URL"));
        // Without this pause the next tap would fall inside the click debounce and be ignored.
        idleUntil("ButterKnife's debounce", () -> true);

        RecyclerView list = orders.findViewById(R.id.my_order_listview);
        // An unpaid row's 去支付 > button leads to SubmitOrderActivity in repay mode, not to the
        // detail screen.
        list.getChildAt(1).findViewById(R.id.item_my_order_detail).performClick();
        Activity pay = follow(orders);

        assertEquals(SubmitOrderActivity.class, pay.getClass());
        assertEquals("重新支付订单", text(pay, R.id.submit_order_title));
        assertEquals("302", last("api/order/queryOrderData").form.get("orderId"));
        idleUntil("the order's price", () -> "99.0".equals(text(pay, R.id.commodity_price_2)));
    }

    /** As OpenMemberActivity starts it for member type 5. */
    private Activity submitMemberOrder() throws Exception {
        restartLoggedIn();
        // ORDER_MEMBER with member id 5 turns the screen into an order for that membership, which
        // initOrder carries as shopData 5-MEMBER-1.
        Intent intent = new Intent(app(), SubmitOrderActivity.class)
                .putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER).putExtra(Constant.MEMBER_ID_KEY, 5);
        Activity submit = launch(intent);
        idleUntil("the price", () -> "99.0".equals(text(submit, R.id.commodity_price_2)));
        return submit;
    }

    @Test
    public void submitOrderPaysByWechatAndCancelledPaymentStaysUnpaid() throws Exception {
        Activity submit = submitMemberOrder();
        assertEquals("年度会员", text(submit, R.id.commodity_name));
        assertEquals("5-MEMBER-1", last("api/order/initOrder").form.get("shopData"));
        // The 10.0 balance is below the 99.0 price, which the low-balance test relies on.
        assertEquals("10.0", text(submit, R.id.pay_account_banlance));

        // Choosing WeChat before paying makes createOrder send WEIXIN_TYPE as payType.
        submit.findViewById(R.id.pay_wechat_btn).performClick();
        idleUntil("ButterKnife's debounce", () -> true);
        submit.findViewById(R.id.pay_now_btn).performClick();
        Activity sure = follow(submit);
        assertEquals(SureOrderActivity.class, sure.getClass());
        assertEquals(Constant.WEIXIN_TYPE, last("api/order/createOrder").form.get("payType"));
        assertEquals("DD202612170009", text(sure, R.id.sure_order_num));

        sure.findViewById(R.id.order_pay_now).performClick();
        // The WeChat answer here is a cancel, shown as the 取消支付 toast; gotoPay was still sent for
        // the order, and SureOrderActivity starts nothing.
        idleUntil("the WeChat answer", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("DD202612170009", last("api/pay/gotoPay").form.get("orderNo"));
        assertNull(shadowOf(sure).getNextStartedActivity());
    }

    @Test
    public void lowBalanceAskedToRechargeInsteadOfOrdering() throws Exception {
        Activity submit = submitMemberOrder();
        submit.findViewById(R.id.pay_account_btn).performClick();
        idleUntil("ButterKnife's debounce", () -> true);
        // Paying from a 10.0 balance for a 99.0 order opens RechargeDialog instead of creating the
        // order.
        submit.findViewById(R.id.pay_now_btn).performClick();

        dialog(submit, "RechargeDialog");
        // Counting createOrder requests only after the dialog appears checks that none was sent on
        // the way to it.
        assertEquals(0, server.requests().stream().filter(r -> r.path.equals("api/order/createOrder")).count());
    }

    @Test
    public void rechargeBalanceCreatesAccountOrderAndPaysByAlipay() throws Exception {
        Activity submit = submitMemberOrder();
        submit.findViewById(R.id.pay_account_recharge_btn).performClick();
        View recharge = dialog(submit, "RechargeDialog").getView();
        RecyclerView amounts = recharge.findViewById(R.id.recharge_listview);
        idleUntil("the amounts", () -> amounts.getChildCount() == 6);
        // Of the six amounts, index 2 is 199.0, which reaches the recharge order as
        // 0-ACCOUNT-199.0.
        amounts.getChildAt(2).performClick();
        recharge.findViewById(R.id.recharge_confirm).performClick();

        Activity topUp = follow(submit);
        assertEquals(RechargeActivity.class, topUp.getClass());
        assertEquals("0-ACCOUNT-199.0", last("api/order/initOrder").form.get("shopData"));
        idleUntil("the amount", () -> "199.0".equals(text(topUp, R.id.commodity_price_3)));
        topUp.findViewById(R.id.pay_now_btn).performClick();

        Activity sure = follow(topUp);
        assertEquals(SureOrderActivity.class, sure.getClass());
        assertEquals(Constant.ALIPAY_TYPE, last("api/order/createOrder").form.get("payType"));
        assertEquals("CZ202612170010", text(sure, R.id.sure_order_num));
        // The current answer is kept for restoring; the wrapper records the order string it
        // receives in paid[0] and then delegates to the kept answer, so the payment still ends as
        // that answer decides.
        PayTask.Answer cancelled = PayTask.answer;
        String[] paid = new String[1];
        PayTask.answer = orderInfo -> cancelled.pay(paid[0] = orderInfo);
        try {
            sure.findViewById(R.id.order_pay_now).performClick();
            // Waits until the order string has arrived and no thread named alipay is alive, so the
            // payment call has returned before the next idle runs its callback.
            idleUntil("the Alipay answer", () -> paid[0] != null && Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getName().equals("alipay")));
            idleUntil("its callback", () -> true);
        } finally {
            // Restoring in finally keeps the wrapper from reaching later tests even when a wait
            // above fails.
            PayTask.answer = cancelled;
        }
        assertEquals("app_id=YOUR_APP_ID&biz_content=demo&sign=demo", paid[0]);
        // Recharge payments report ORDER_ACCOUNT_TYPE as orderType, and the cancelled Alipay
        // answer leaves SureOrderActivity where it is.
        assertEquals(Constant.ORDER_ACCOUNT_TYPE, last("api/pay/gotoPay").form.get("orderType"));
        assertNull(shadowOf(sure).getNextStartedActivity());
    }

    /** Taps a row of the picker's list, and hands its answer back to the order screen. */
    private static void pick(Activity submit, Activity picker, int listId, int row) throws InterruptedException {
        RecyclerView list = picker.findViewById(listId);
        // Each picker must show two rows; the tests tap row 0 of coupons and row 1 of activities.
        idleUntil("the picker's rows", () -> list.getChildCount() == 2);
        list.getChildAt(row).performClick();
        // Robolectric does not pass a finished activity's result to its caller, so it is replayed:
        // the picker's own intent matches the startActivityForResult request, and its result code
        // and intent reach the order screen's onActivityResult.
        shadowOf(submit).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void courseOrderTakesCouponAndActivityIntoPriceAndOrder() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        RecyclerView choice = main.findViewById(R.id.home_choice_course_listview);
        idleUntil("the home courses", () -> choice.getChildCount() == 1);
        choice.getChildAt(0).performClick();
        Activity course = follow(main);
        assertEquals(CourseDetailV2Activity.class, course.getClass());
        // Waiting for the course name too means the page's own detail has loaded before 马上报名 is
        // tapped.
        idleUntil("the pay button and the page's own detail", () -> "马上报名".equals(text(course, R.id.coursePay))
                && course.findViewById(R.id.courseName) != null && !text(course, R.id.courseName).isEmpty());
        course.findViewById(R.id.coursePay).performClick();
        Activity submit = follow(course);
        assertEquals(SubmitOrderActivity.class, submit.getClass());
        idleUntil("the coupons", () -> "有2张可用".equals(text(submit, R.id.has_coupon))
                && "99.0".equals(text(submit, R.id.commodity_price_2)));
        // Course 101 ordered once shows up as shopData 101-COURSE-1.
        assertEquals("101-COURSE-1", last("api/order/initOrder").form.get("shopData"));

        submit.findViewById(R.id.pay_coupon_btn).performClick();
        Activity coupons = follow(submit);
        assertEquals(OrderCouponActivity.class, coupons.getClass());
        pick(submit, coupons, R.id.mycoupon_recycler, 0);
        // Worked price: 99.0 minus the 20 coupon gives 79.0, and the coupon code is sent to
        // getOrderShopList for the new total.
        idleUntil("the coupon's price", () -> "79.0".equals(text(submit, R.id.commodity_price_2)));
        assertEquals("课程满99减20", text(submit, R.id.has_coupon));
        assertEquals("CP-COURSE-20", last("api/order/getOrderShopList").form.get("couponCode"));

        submit.findViewById(R.id.pay_activity_btn).performClick();
        Activity activities = follow(submit);
        assertEquals(ACActivity.class, activities.getClass());
        pick(submit, activities, R.id.ac_recycler, 1);
        // The activity takes 15 off the coupon price, 79.0 minus 15 is 64.0, while
        // commodity_price_1 shows the whole cut, 20 plus 15 is 35.0.
        idleUntil("the activity's price", () -> "64.0".equals(text(submit, R.id.commodity_price_2)));
        assertEquals("新学员立减15元", text(submit, R.id.has_activity));
        assertEquals("35.0", text(submit, R.id.commodity_price_1));
        // The refresh after picking the activity must still carry the coupon, so one discount does
        // not drop the other.
        BackendServer.Request refresh = last("api/order/getOrderShopList");
        assertEquals("802", refresh.form.get("activityId"));
        assertEquals("CP-COURSE-20", refresh.form.get("couponCode"));

        submit.findViewById(R.id.pay_now_btn).performClick();
        assertEquals(SureOrderActivity.class, follow(submit).getClass());
        BackendServer.Request order = last("api/order/createOrder");
        assertEquals("101-COURSE-1", order.form.get("shopData"));
        assertEquals("CP-COURSE-20", order.form.get("couponCode"));
        assertEquals("802", order.form.get("activityId"));
    }

    @Test
    public void chosenCouponStaysInPriceWhenOrderReloadsOnReturn() throws Exception {
        restartLoggedIn();
        Intent intent = new Intent(app(), SubmitOrderActivity.class)
                .putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).putExtra(Constant.COURSEID, 101);
        // An ActivityController instead of launch lets the test drive pause, stop, restart and
        // resume on the same instance.
        ActivityController<SubmitOrderActivity> controller = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup();
        SubmitOrderActivity submit = controller.get();
        try {
            idleUntil("the coupons", () -> "有2张可用".equals(text(submit, R.id.has_coupon))
                    && "99.0".equals(text(submit, R.id.commodity_price_2)));
            submit.findViewById(R.id.pay_coupon_btn).performClick();
            pick(submit, follow(submit), R.id.mycoupon_recycler, 0);
            idleUntil("the coupon's price", () -> "79.0".equals(text(submit, R.id.commodity_price_2)));

            // Back from another screen, such as recharge: the order and its price are reloaded.
            controller.pause().stop().restart().resume();
            CheckBox alipay = submit.findViewById(R.id.pay_alipay_ckb);
            // Three getOrderShopList requests are expected: the first load, the one after the
            // coupon pick and the reload on resume; the Alipay box must also be checked, as it is
            // after the reload.
            idleUntil("the reloaded price", () -> server.requests().stream()
                    .filter(r -> r.path.equals("api/order/getOrderShopList")).count() == 3
                    && alipay.isChecked());
            // After the reload the price still includes the 20 coupon cut and the request still
            // sends its code.
            assertEquals("79.0", text(submit, R.id.commodity_price_2));
            assertEquals("CP-COURSE-20", last("api/order/getOrderShopList").form.get("couponCode"));
        } finally {
            // Ending the lifecycle in finally, even when a check fails, keeps the activity from
            // outliving the test.
            controller.pause().stop().destroy();
        }
    }
}
