/*
 * Drives the 题库 tab of MainActivity under Robolectric and checks what it shows and where its
 * buttons lead. openExamTab taps the third navigation item and waits until an ExamFragment is
 * visible. Each test then reads TextViews through text and checks the next activity start recorded
 * by the shadow. One test runs logged in with the figures the backend returns for the default
 * user. The other starts as a guest, then logs in, switches the stored user id to 1002 and
 * restarts at main.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.exam.acticity.ExamSubjectNewAct;
import com.talrivel.saas.fragment.ExamFragment;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.UsualDialog;

import org.junit.Test;

/** The exam home (题库 tab of MainActivity). */
public class ExamHomeJobsTest extends ExamJobsBase {

    /** Opens the 题库 tab and waits for the home figures. */
    private Fragment openExamTab(MainActivity main) throws Exception {
        main.findViewById(R.id.main_navigation_three).performClick();
        // A one-slot array lets the lambda, which may only capture effectively final locals, hand
        // the found fragment back.
        Fragment[] exam = new Fragment[1];
        idleUntil("the exam tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // isVisible skips a fragment that is attached but hidden behind another tab, so
                // only the one on screen is picked; if several match, the last one wins.
                if (f instanceof ExamFragment && f.isVisible()) {
                    exam[0] = f;
                }
            }
            return exam[0] != null;
        });
        return exam[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void examHomeShowsFiguresAndSubjectAndOpensHistory() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        openExamTab(main);
        // The count and the subject are filled in asynchronously, so the test waits for them; the
        // percent and rank are then read directly.
        idleUntil("the user figures", () -> text(main, R.id.exam_question_count).equals("128"));
        idleUntil("the chosen subject", () -> text(main, R.id.exam_select_subject).equals("临床医学/内科学"));
        assertEquals("76.3", text(main, R.id.exam_right_percent));
        assertEquals("15", text(main, R.id.exam_rank));
        // Takes the first recorded call to api/exam/getUserEvaluation and checks that it carries
        // period 2; get() throws if no such call was made, which fails the test.
        assertEquals("2", server.requests().stream().filter(r -> r.path.equals("api/exam/getUserEvaluation"))
                .findFirst().get().form.get("period"));

        main.findViewById(R.id.exam_open_history).performClick();
        // getNextStartedActivity consumes the recorded intent, so a later call on the same shadow
        // returns the following start or null.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExamMyHistoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guestGoesToLoginAndUserWithoutSubjectIsSentToChooseOne() throws Exception {
        MainActivity main = startAtMain();
        openExamTab(main);
        main.findViewById(R.id.exam_test_real).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        restartLoggedIn();
        // Overwriting the stored user id after login makes the next MainActivity act as user 1002,
        // who has no subject chosen, so the tab prompts instead.
        PreferencesUtils.putLong(app(), Constant.USERIDKEY, 1002);
        MainActivity again = startAtMain();
        openExamTab(again);
        UsualDialog[] dialog = new UsualDialog[1];
        // The assignment inside the condition keeps the dialog found on the last check; getView
        // must also be non-null, because the message is read from the inflated layout.
        idleUntil("the choose-subject prompt", () -> (dialog[0] = (UsualDialog) again.getSupportFragmentManager()
                .findFragmentByTag("UsualDialog")) != null && dialog[0].getView() != null);
        assertEquals("还未选择考试所属的专业科目，请先前往选择",
                ((TextView) dialog[0].getView().findViewById(R.id.usual_dialog_message)).getText().toString());
        dialog[0].getView().findViewById(R.id.usual_dialog_positive).performClick();
        assertEquals(ExamSubjectNewAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
