/*
 * Shared helpers for the account tests. One set looks up requests the BackendServer recorded, one
 * reads and types into views by id, one reaches dialog fragments and the captcha WebView inside
 * them, and one walks from the launcher to the login screen. The request helpers scan
 * server.requests() on each call, so they see every request made up to that moment.
 */
package com.talrivel.saas.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.util.JsCallBack;

import server.BackendServer;

/** Helpers of the account and Me-page job tests. */
abstract class AccountTest extends AppTest {

    BackendServer.Request last(String path) {
        // reduce keeps the later of each pair, leaving the last matching request; when there is
        // none, the test fails with an AssertionError that names the path.
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError("no request to " + path));
    }

    boolean sent(String path) {
        return server.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 when no request used the path.
     */
    long count(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /**
     * setText fires any TextWatcher the screen added to the field.
     */
    static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** The dialog fragment shown under the tag, once its view exists. */
    static DialogFragment dialog(Activity screen, String tag) throws InterruptedException {
        // A one-element array lets the lambda hand the fragment it found back out.
        DialogFragment[] dialog = new DialogFragment[1];
        // Both the tagged fragment and its created view are needed, since passCaptcha searches
        // that view.
        idleUntil("dialog " + tag, () -> (dialog[0] = (DialogFragment) ((FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentByTag(tag)) != null && dialog[0].getView() != null);
        return dialog[0];
    }

    /** The captcha page in VerCodeDialog reports success through its "android" JS object. */
    static void passCaptcha(Activity screen) throws Exception {
        // VerCodeDialog is the tag used when none is given.
        passCaptcha(screen, "VerCodeDialog");
    }

    static void passCaptcha(Activity screen, String tag) throws Exception {
        // The interface the page registered as "android" is called directly, acting as the page's
        // script would; the cast fails if the registered object is not a JsCallBack.
        WebView page = findWebView(dialog(screen, tag).getView());
        ((JsCallBack) shadowOf(page).getJavascriptInterface("android")).verifySuccess();
    }

    /**
     * Depth-first search that returns the first WebView found, or null if the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the launcher: the study-centre tab needs a login and opens the login screen. */
    static Activity openLogin() throws Exception {
        MainActivity main = startAtMain();
        // The fourth navigation tab is the study centre; with no user logged in it starts the
        // login screen.
        main.findViewById(R.id.main_navigation_four).performClick();
        Activity login = follow(main);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** Types the SMS code on CodeInputActivity; the last digit sends it. */
    static void enterCode(Activity codeScreen, String code) {
        // All six digits go in with one setText, so no separate submit click is needed.
        type(codeScreen, R.id.code_input_text, code);
    }
}
