package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One-second tick counter on the main thread for study time. start() resets the count (onReset)
 * and ticks from 1; pause()/resume() hold and continue the count; cancel() stops and resets it.
 */
public abstract class TickUtils {

    private static final long INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int tick;
    private boolean running;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick++;
            onTick(tick);
            handler.postDelayed(this, INTERVAL);
        }
    };

    /** Called each second with the count of seconds ticked since the last reset. */
    public abstract void onTick(int tick);

    /** Called when the count goes back to 0 (start and cancel). */
    public abstract void onReset();

    public void start() {
        handler.removeCallbacks(tickRunnable);
        tick = 0;
        onReset();
        running = true;
        handler.postDelayed(tickRunnable, INTERVAL);
    }

    public void pause() {
        handler.removeCallbacks(tickRunnable);
    }

    /** Continues a started count; does nothing before start() or after cancel(). */
    public void resume() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, INTERVAL);
    }

    public void cancel() {
        handler.removeCallbacks(tickRunnable);
        running = false;
        tick = 0;
        onReset();
    }
}
