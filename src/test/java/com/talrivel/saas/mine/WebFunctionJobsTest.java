/*
 * Opens the wallet web page from the Me tab and drives its JavaScript bridge directly, calling the
 * JsCallBack object registered as "android" on the page's WebView instead of running script.
 * openWallet does the navigation and hands back both the bridge and, through a one-slot array, the
 * page activity, so each test can check what that activity starts or toasts. webView and
 * stateShown walk the page's view tree. Each bridge call is followed by a wait for its effect: a
 * started activity, a toast or the page finishing.
 */
package com.talrivel.saas.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bokecc.livemodule.LivePlayActivity;
import com.github.nukc.stateview.StateView;
import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.RechargeActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.JsCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A web function page (the wallet, from the Me tab) and what the app does with its JS bridge calls. */
public class WebFunctionJobsTest extends AppTest {

    /**
     * Depth-first search that returns the first WebView met under view, visiting a group's
     * children in index order, or null when the tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a state view (loading, retry or empty) covers the page. */
    private static boolean stateShown(View view) {
        // A StateView answers with its own visibility and its children are not searched, but a
        // hidden one does not end the search of later siblings, so the result is true if any
        // StateView in the tree is VISIBLE.
        if (view instanceof StateView) {
            return view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (stateShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The wallet page from the Me tab, and the object its script sees as window.android. */
    private static JsCallBack openWallet(Activity[] page) throws Exception {
        MainActivity main = MineJobsTest.openMe();
        main.findViewById(R.id.me_account).performClick();
        // The activity goes out through page[0] because the return value is already the bridge.
        page[0] = follow(main);
        assertEquals(WebFunctionActivity.class, page[0].getClass());
        WebView web = webView(page[0].getWindow().getDecorView());
        // Checking the last loaded URL against the account address ties the bridge below to the
        // wallet page and not to some other web page.
        assertEquals(Address.H5URL + Address.ACCOUNT_URL, shadowOf(web).getLastLoadedUrl());
        // getJavascriptInterface gives the object added under the name "android", the one the
        // page's script reaches as window.android, so calling it here is calling it as the script
        // would.
        return (JsCallBack) shadowOf(web).getJavascriptInterface("android");
    }

    @Test
    public void walletPageBridgeRechargesOpensFormAndCloses() throws Exception {
        Activity[] page = new Activity[1];
        JsCallBack android = openWallet(page);

        android.recharge();
        DialogFragment[] dialog = new DialogFragment[1];
        idleUntil("the recharge dialog", () -> (dialog[0] = (DialogFragment) ((FragmentActivity) page[0])
                .getSupportFragmentManager().findFragmentByTag("RechargeDialog")) != null && dialog[0].getView() != null);
        dialog[0].getView().findViewById(R.id.recharge_confirm).performClick();
        // The start is read with no wait, so tapping confirm must start RechargeActivity within
        // the click; getNextStartedActivity also removes the intent from the queue, which keeps it
        // out of the peek further down.
        Intent recharge = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The zero delta asks for exactly 1.0, and the default 0 stands for a missing extra.
        assertEquals(1.0, recharge.getDoubleExtra(Constant.RECHARGE_PRICE, 0), 0);

        android.goForm(12, "2");
        idleUntil("the form page", () -> shadowOf(page[0]).peekNextStartedActivity() != null);
        Intent form = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(WebFunctionActivity.class.getName(), form.getComponent().getClassName());
        // goForm(12, "2") puts its two arguments into the query as excerciseId=12 and reviewType=2
        // under H5URL.
        assertEquals(Address.H5URL + "user/task/form?excerciseId=12&reviewType=2", form.getStringExtra("WEB_URL"));

        android.close();
        idleUntil("the page closed", page[0]::isFinishing);
    }

    @Test
    public void bridgeReplayWithoutCodeIsRefusedAndWithCodeOpensWebReplay() throws Exception {
        Activity[] page = new Activity[1];
        JsCallBack android = openWallet(page);

        // An empty replay address must only toast; if this call started anything, the intent taken
        // after the second call would be that one and the URL check would fail.
        android.replayOpen("3TBackCode", "第一讲 回放", "", "", "", "", "", "", "");
        idleUntil("the refusal", () -> "无回放数据".equals(ShadowToast.getTextOfLatestToast()));

        android.replayOpen("3TBackCode", "第一讲 回放", "https://replay.example/3t/7788", "", "", "", "", "", "");
        idleUntil("the replay", () -> shadowOf(page[0]).peekNextStartedActivity() != null);
        Intent replay = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(WebPlaybackActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("https://replay.example/3t/7788", replay.getStringExtra("WEB_URL"));
        assertEquals("第一讲 回放", replay.getStringExtra("title"));
        // With a default of true, this passes only when uploadRecord is present and false.
        assertTrue(!replay.getBooleanExtra("uploadRecord", true));
    }

    @Test
    public void bridgeOpenLiveRoomStartsTheRoomAndLeavesThePageShown() throws Exception {
        Activity[] page = new Activity[1];
        JsCallBack android = openWallet(page);

        android.enterOpenLiveRoom("cc-room-1", "live-code-1", "0", "开课直播");
        idleUntil("the live room", () -> shadowOf(page[0]).peekNextStartedActivity() != null);
        assertEquals(LivePlayActivity.class.getName(), shadowOf(page[0]).getNextStartedActivity().getComponent().getClassName());
        // After the live room starts, no loading, retry or empty StateView may stay visible over
        // the page.
        assertTrue(!stateShown(page[0].getWindow().getDecorView()));
    }
}
