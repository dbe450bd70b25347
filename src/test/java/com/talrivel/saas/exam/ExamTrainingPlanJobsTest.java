/*
 * Tests the exam start that a training plan's web page triggers through the JavaScript object
 * registered on its WebView under the name android. planPage opens the page for plan 51 and
 * fetches that object through Robolectric's WebView shadow, and each test calls its goExam
 * directly, as the page script would. The tests then check which backend requests were recorded
 * and whether an exam screen was started, once without a face check and once with a refused one.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.JsCallBack;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** A training plan's page asks the app to start one of its exams; the face check stays closed. */
public class ExamTrainingPlanJobsTest extends ExamJobsBase {

    /** The plan page as the plan list opens it, and the object its script calls. */
    private JsCallBack planPage(Activity[] page) throws Exception {
        // The one-element array is an out parameter: the script object is the return value, and
        // the tests still need the activity to read the intents it starts.
        page[0] = launch(new Intent(app(), WebFunctionActivity.class)
                .putExtra("WEB_URL", Address.H5URL + Address.EXAM_PLAN_ANALYSIS(51)).putExtra("WEB_TAG", 0));
        // The WebView sits somewhere in the layout tree, so it is found by walking down from the
        // decor view.
        WebView web = findWebView(page[0].getWindow().getDecorView());
        return (JsCallBack) shadowOf(web).getJavascriptInterface("android");
    }

    /**
     * Depth-first search that checks the view before its children and returns the first WebView in
     * child order; null when the tree holds none.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void planExamWithoutFaceCheckStartsAsPlanExam() throws Exception {
        restartLoggedIn();
        Activity[] page = new Activity[1];
        // 61 goes out as examPlanId and "8" as planId; the next test switches to planId "9" and
        // user 1003 and meets the face check instead.
        planPage(page).goExam(1, 61, "8");
        idleUntil("the exam", () -> shadowOf(page[0]).peekNextStartedActivity() != null);
        Intent exam = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(701, exam.getIntExtra("examRecordId", 0));
        assertTrue(exam.getBooleanExtra("isPlan", false));
        BackendServer.Request start = last("api/exam/bank/goToExam");
        assertEquals("61", start.form.get("examPlanId"));
        assertEquals("8", start.form.get("planId"));
        // The control-switch request with type EXAMPLAN is made even on this path, where no face
        // check follows.
        assertEquals("EXAMPLAN", last("api/train/plan/checkControlSwitch").form.get("type"));
    }

    @Test
    public void planExamBehindFaceCheckStaysClosedWhenFaceIsRefused() throws Exception {
        restartLoggedIn();
        // The user id is overwritten after login, so the face check requests carry 1003, as
        // asserted below.
        PreferencesUtils.putLong(app(), Constant.USERIDKEY, 1003);
        Activity[] page = new Activity[1];
        planPage(page).goExam(1, 61, "9");
        idleUntil("the face check record", () -> last("api/train/plan/saveFaceRecord") != null);
        idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("人脸核身服务不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("1003", last("api/user/checkUserVerified").form.get("userId"));
        // successful is sent as 0, and neither a goToExam request nor a started screen follows.
        assertEquals("0", last("api/train/plan/saveFaceRecord").form.get("successful"));
        assertNull(last("api/exam/bank/goToExam"));
        assertNull(shadowOf(page[0]).getNextStartedActivity());
    }
}
