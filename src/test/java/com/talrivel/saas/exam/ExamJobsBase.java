package com.talrivel.saas.exam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.fragment.ExamFragment;

import org.junit.After;

import server.BackendServer;

/** Shared by the exam job tests. */
abstract class ExamJobsBase extends AppTest {

    /**
     * ButterKnife re-enables its click debouncing through a message on the main looper; run it
     * before the looper is reset, or the next test's first click is dropped.
     */
    @After
    public void runPendingMainWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logged in, on the 题库 tab with the home figures loaded. */
    protected static MainActivity examTab() throws Exception {
        restartLoggedIn();
        MainActivity main = startAtMain();
        main.findViewById(R.id.main_navigation_three).performClick();
        idleUntil("the exam figures", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ExamFragment && f.isVisible())
                && "128".equals(((TextView) main.findViewById(R.id.exam_question_count)).getText().toString()));
        return main;
    }

    /** The last request to the path, or null. */
    protected BackendServer.Request last(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).orElse(null);
    }
}
