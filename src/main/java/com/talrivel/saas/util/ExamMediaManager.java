package com.talrivel.saas.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One android.media.MediaPlayer shared by the question pages of an exam screen (the screen keeps
 * one for audio and one for video). setDataSource prepares and then plays at once; the page that
 * set the source listens through add/clearOnMediaListener. pause(true) is the user's pause,
 * pause(false) the screen's, which resume() undoes. reset() stops the source and reports
 * onCompletion, so the page showing it returns to its start state. While toggleFullScreen(true)
 * is on, the screen's fullscreen listener gets the events too, starting with the current state.
 * Positions and durations are in ms.
 */
public class ExamMediaManager {

    private static final String TAG = "ExamMediaManager";
    private static final long PROGRESS_INTERVAL = 500;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_COMPLETED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMediaListener> listeners = new ArrayList<>();
    private OnMediaListener fullMediaListener;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int state = STATE_IDLE;
    private boolean fullScreen;
    /** Paused by pause(false); resume() plays again. */
    private boolean pausedBySystem;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            for (OnMediaListener listener : targets()) {
                listener.onProgress(position);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public void addOnMediaListener(OnMediaListener listener) {
        listeners.add(listener);
    }

    public void clearOnMediaListener() {
        listeners.clear();
    }

    /** The fullscreen controller of the screen; it is told about events only while fullscreen. */
    public void setOnFullMediaListener(OnMediaListener listener) {
        this.fullMediaListener = listener;
    }

    /** The page listeners, plus the fullscreen one while fullscreen. */
    private List<OnMediaListener> targets() {
        List<OnMediaListener> targets = new ArrayList<>(listeners);
        if (fullScreen && fullMediaListener != null) {
            targets.add(fullMediaListener);
        }
        return targets;
    }

    private void createPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            state = STATE_PAUSED;
            int duration = mp.getDuration();
            for (OnMediaListener listener : targets()) {
                listener.onPrepared(duration);
            }
            if (!pausedBySystem) {
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressRunnable);
            state = STATE_COMPLETED;
            pausedBySystem = false;
            for (OnMediaListener listener : targets()) {
                listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // A failed source is dropped, and the page goes back to its start state.
            Log.e(TAG, "error " + what + "/" + extra);
            reset();
            return true;
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            for (OnMediaListener listener : targets()) {
                listener.onSeekComplete();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (OnMediaListener listener : targets()) {
                listener.onVideoSizeChanged(width, height);
            }
        });
    }

    /** Prepares the URL and plays it once prepared (onPrepared, then onStart). */
    public void setDataSource(String url) {
        if (mediaPlayer == null) {
            createPlayer();
        }
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.reset();
        state = STATE_IDLE;
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "setDataSource " + url, e);
            for (OnMediaListener listener : targets()) {
                listener.onCompletion();
            }
            return;
        }
        applyDisplay();
        state = STATE_PREPARING;
        mediaPlayer.prepareAsync();
    }

    /** The surface to draw video on; kept and applied once it is valid and a player exists. */
    public void setDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
        applyDisplay();
    }

    private void applyDisplay() {
        if (mediaPlayer != null && surfaceHolder != null && surfaceHolder.getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
        }
    }

    /** Plays a prepared, paused or finished source; does nothing before onPrepared. */
    public void start() {
        if (state != STATE_PAUSED && state != STATE_COMPLETED) {
            return;
        }
        pausedBySystem = false;
        mediaPlayer.start();
        state = STATE_PLAYING;
        for (OnMediaListener listener : targets()) {
            listener.onStart();
        }
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /**
     * fromUser true: the user's pause. false: the screen left the foreground; resume() continues
     * then, and a source still preparing waits instead of starting.
     */
    public void pause(boolean fromUser) {
        if (state == STATE_PREPARING && !fromUser) {
            pausedBySystem = true;
            return;
        }
        if (state != STATE_PLAYING) {
            return;
        }
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.pause();
        state = STATE_PAUSED;
        pausedBySystem = !fromUser;
        for (OnMediaListener listener : targets()) {
            listener.onPause();
        }
    }

    /** Undoes pause(false); a user's pause stays. */
    public void resume() {
        if (!pausedBySystem) {
            return;
        }
        pausedBySystem = false;
        start();
    }

    /** Stops and drops the source; a page that had one gets onCompletion. */
    public void reset() {
        handler.removeCallbacks(progressRunnable);
        pausedBySystem = false;
        if (mediaPlayer == null) {
            return;
        }
        boolean hadSource = state != STATE_IDLE && state != STATE_COMPLETED;
        mediaPlayer.reset();
        state = STATE_IDLE;
        if (hadSource) {
            for (OnMediaListener listener : targets()) {
                listener.onCompletion();
            }
        }
    }

    public void release() {
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
        pausedBySystem = false;
        surfaceHolder = null;
    }

    public void seekTo(int position) {
        if (state == STATE_PAUSED || state == STATE_PLAYING || state == STATE_COMPLETED) {
            mediaPlayer.seekTo(position);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * Fullscreen on or off. Page listeners get onToggleFullScreen; going fullscreen, the
     * fullscreen listener first gets the current duration, position and play state.
     */
    public void toggleFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        for (OnMediaListener listener : new ArrayList<>(listeners)) {
            listener.onToggleFullScreen(fullScreen);
        }
        if (fullScreen && fullMediaListener != null
                && (state == STATE_PAUSED || state == STATE_PLAYING)) {
            fullMediaListener.onPrepared(mediaPlayer.getDuration());
            fullMediaListener.onProgress(mediaPlayer.getCurrentPosition());
            if (state == STATE_PLAYING) {
                fullMediaListener.onStart();
            } else {
                fullMediaListener.onPause();
            }
        }
    }

    public interface OnMediaListener {
        /** Prepared; duration in ms. Playback starts right after. */
        void onPrepared(int duration);

        /** The position in ms, about twice a second while playing. */
        void onProgress(int position);

        void onStart();

        void onPause();

        /** Played to the end, failed, or reset: back to the start state. */
        void onCompletion();

        default void onSeekComplete() {
        }

        default void onVideoSizeChanged(int width, int height) {
        }

        default void onToggleFullScreen(boolean fullScreen) {
        }
    }
}
