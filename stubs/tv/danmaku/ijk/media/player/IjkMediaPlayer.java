/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, 0.8.x line).
 * A plain stand-in: the real one decodes and renders media through native ffmpeg code, which can't
 * be had here. This one decodes nothing. It keeps the player's states and a position clock:
 * prepareAsync reports prepared (or an error for an empty source) on the main thread, the position
 * advances while started, seekTo moves it, and reaching the duration reports completion.
 */
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    /** Every source "plays" this long: there is no decoder to read the real length from. */
    public static final long DURATION_MS = 10 * 60 * 1000L;

    public static final int MEDIA_ERROR_UNKNOWN = 1;

    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int PAUSED = 5;
    private static final int COMPLETED = 6;
    private static final int ERROR = 7;
    private static final int END = 8;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnNativeInvokeListener onNativeInvokeListener;

    private int state = IDLE;
    private String dataSource;
    /** Bumped by reset and release, so callbacks posted before them are dropped. */
    private int generation;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;

    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            OnCompletionListener listener;
            synchronized (IjkMediaPlayer.this) {
                if (state != STARTED) {
                    return;
                }
                if (position() < DURATION_MS) {
                    scheduleCompletion();
                    return;
                }
                basePosition = DURATION_MS;
                state = COMPLETED;
                listener = onCompletionListener;
            }
            if (listener != null) {
                listener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
    }

    /** Decoder and protocol options: nothing is decoded here, so they are accepted and unused. */
    public void setOption(int category, String name, String value) {
    }

    /** No audio is produced, so the stream type is accepted and unused. */
    public void setAudioStreamType(int streamType) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Kept for the signature: there is no native layer to call it. */
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }

    public void resetListeners() {
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onNativeInvokeListener = null;
    }

    public synchronized void setDataSource(String path) throws IOException {
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = path;
        state = INITIALIZED;
    }

    public synchronized void prepareAsync() {
        if (state != INITIALIZED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        final int gen = generation;
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                synchronized (IjkMediaPlayer.this) {
                    if (gen != generation || state != PREPARING) {
                        return;
                    }
                    ok = !TextUtils.isEmpty(dataSource);
                    state = ok ? PREPARED : ERROR;
                }
                if (ok) {
                    OnPreparedListener listener = onPreparedListener;
                    if (listener != null) {
                        listener.onPrepared(IjkMediaPlayer.this);
                    }
                } else {
                    OnErrorListener listener = onErrorListener;
                    if (listener != null) {
                        listener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            }
        });
    }

    @Override
    public synchronized void start() {
        if (state == COMPLETED) {
            basePosition = 0;
        } else if (state != PREPARED && state != PAUSED) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        state = STARTED;
        scheduleCompletion();
    }

    public synchronized void pause() {
        if (state != STARTED) {
            return;
        }
        basePosition = position();
        state = PAUSED;
        main.removeCallbacks(completionCheck);
    }

    public synchronized void seekTo(long msec) {
        if (state < PREPARED || state > COMPLETED) {
            return;
        }
        basePosition = Math.max(0, Math.min(msec, DURATION_MS));
        if (state == COMPLETED) {
            state = PAUSED;
        }
        if (state == STARTED) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    /** Playback rate: the clock runs this many times faster. */
    public synchronized void setSpeed(float speed) {
        if (state == STARTED) {
            basePosition = position();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed > 0 ? speed : 1f;
        if (state == STARTED) {
            scheduleCompletion();
        }
    }

    public synchronized long getCurrentPosition() {
        return position();
    }

    public synchronized long getDuration() {
        return state >= PREPARED && state <= COMPLETED ? DURATION_MS : 0;
    }

    public synchronized void reset() {
        generation++;
        main.removeCallbacks(completionCheck);
        state = IDLE;
        dataSource = null;
        basePosition = 0;
        speed = 1f;
    }

    public synchronized void release() {
        reset();
        state = END;
    }

    /** Profiling hook of the native library: nothing to end here. */
    public static void native_profileEnd() {
    }

    private long position() {
        if (state != STARTED) {
            return basePosition;
        }
        long played = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(DURATION_MS, basePosition + played);
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completionCheck);
        long left = (long) Math.ceil((DURATION_MS - position()) / speed);
        main.postDelayed(completionCheck, Math.max(0, left));
    }
}
