package com.talrivel.saas.util;

import android.os.SystemClock;

/**
 * Anti-cheat for exams that forbid leaving. start(seconds, count) marks the moment the exam page
 * goes to the background; cancel() ends the absence when it comes back. An absence longer than
 * seconds counts one leave and calls onWarning from cancel(), so the warning dialog opens on the
 * returned, resumed page (a dialog cannot be shown while the page is stopped). finishExam is true
 * once count leaves are reached. Leaves add up over the whole exam.
 */
public abstract class ExamWarningUtils {

    private int seconds;
    private int count;
    private int leaveTimes;
    /** elapsedRealtime of the last start(), 0 when no absence is open. */
    private long leaveAt;

    /** seconds: the longest allowed time away; count: the leaves allowed before a forced submit. */
    public void start(int seconds, int count) {
        this.seconds = seconds;
        this.count = count;
        leaveAt = SystemClock.elapsedRealtime();
    }

    public void cancel() {
        if (leaveAt == 0) {
            return;
        }
        long away = SystemClock.elapsedRealtime() - leaveAt;
        leaveAt = 0;
        if (away > seconds * 1000L) {
            leaveTimes++;
            onWarning(seconds, count, leaveTimes >= count);
        }
    }

    /** One more leave over seconds; with finishExam the exam must be submitted now. */
    protected abstract void onWarning(int seconds, int count, boolean finishExam);
}
