package com.talrivel.saas.exam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrivel.saas.AppTest;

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

    /** The last request to the path, or null. */
    protected BackendServer.Request last(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).orElse(null);
    }
}
