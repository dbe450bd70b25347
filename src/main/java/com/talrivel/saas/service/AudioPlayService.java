/*
 * Bound audio player that wraps a single MediaPlayer and reports its state and position to
 * registered listeners. A client binds, gets the service from AudioPlayBinder, adds listeners,
 * then calls setDataSource; preparation runs asynchronously, and the prepared callback applies any
 * stored seek offset and starts playback. Starting playback also starts a 300 ms Handler loop that
 * sends the position to listeners while playing, and every pause, stop, reset, release, completion
 * or error cancels that loop and sends the matching status code. After release the player is null
 * and every control method does nothing.
 */
package com.talrivel.saas.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayService extends Service {
    /**
     * Status codes passed as the first argument of onPlayerStatus; the callbacks below pass the
     * same values as literals, so the two must be kept in step.
     */
    public static final int COMPLETED = 5;
    public static final int ERROR = 6;
    public static final int PAUSED = 2;
    public static final int PREPARE = 0;
    public static final int RELEASE = -1;
    public static final int RESET = 3;
    public static final int START = 1;
    public static final int STOP = 4;
    /**
     * Progress poll period in milliseconds, the same value startUpdating posts with as a literal.
     */
    private static final int UPDATE_INTERVAL = 300;
    private final IBinder binder = new AudioPlayBinder();
    /**
     * Null until the first listener is added and again after clearOnPlayStatusListener, which is
     * why every notify loop checks it for null.
     */
    private List<OnPlayerStatusListener> listeners;
    private MediaPlayer mMediaPlayer;
    /**
     * Offset in milliseconds kept from setDataSource and applied once preparation finishes; 0 or
     * less means start from the beginning.
     */
    private int seekTo = 0;
    private Handler updateHandler;
    private Runnable updateRunnable;
    private final String TAG = AudioPlayService.class.getSimpleName();

    public interface OnPlayerStatusListener {
        void onPlayerProgress(int position);

        void onPlayerStatus(int status, int extra, int duration);
    }

    public void onCreate() {
        super.onCreate();
        initMediaPlayer();
    }

    public void onDestroy() {
        super.onDestroy();
        release();
    }

    private void initMediaPlayer() {
        if (this.mMediaPlayer == null) {
            this.mMediaPlayer = new MediaPlayer();
            // On prepare, listeners get PREPARE with the real duration, which is the only status
            // carrying a duration; then the stored offset is applied and start sends START and
            // begins the progress loop.
            this.mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                Log.i(this.TAG, "MediaPlayer：prepared");
                if (this.listeners != null) {
                    for (OnPlayerStatusListener onPlayerStatus : this.listeners) {
                        onPlayerStatus.onPlayerStatus(0, 0, mediaPlayer.getDuration());
                    }
                }
                if (this.seekTo > 0) {
                    seekTo(this.seekTo);
                }
                start();
            });
            this.mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                Log.i(this.TAG, "MediaPlayer：completion");
                stopUpdating(5);
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and listeners get ERROR rather than COMPLETED.
            this.mMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                Log.i(this.TAG, "MediaPlayer：error=" + extra);
                Log.i(this.TAG, "MediaPlayer：error what=" + what);
                stopUpdating(6);
                return true;
            });
        }
    }

    /**
     * The player must be idle here, so after an earlier source call reset first; only IOException
     * is caught and turned into an ERROR status.
     */
    public void setDataSource(String path, int seekTo2) {
        try {
            if (this.mMediaPlayer != null) {
                this.seekTo = seekTo2;
                this.mMediaPlayer.setDataSource(path);
                this.mMediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
            stopUpdating(6);
        }
    }

    /**
     * Does nothing while already playing, so a second start does not send START again; after a
     * pause it resumes and restarts the progress loop.
     */
    public void start() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            this.mMediaPlayer.start();
            Log.i(this.TAG, "MediaPlayer：start");
            startUpdating();
        }
    }

    public void stop() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            Log.i(this.TAG, "MediaPlayer：stop");
            stopUpdating(4);
        }
    }

    public void reset() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            Log.i(this.TAG, "MediaPlayer：reset");
            stopUpdating(3);
        }
    }

    public void pause() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.mMediaPlayer.pause();
            Log.i(this.TAG, "MediaPlayer：pause");
            stopUpdating(2);
        }
    }

    public boolean isPlaying() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Nulls the player after releasing it, and onCreate is the only place one is created, so the
     * service cannot play again until it is created anew.
     */
    public void release() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            Log.i(this.TAG, "MediaPlayer：release");
            this.mMediaPlayer = null;
            stopUpdating(-1);
        }
    }

    public void seekTo(int msec) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
            Log.i(this.TAG, "MediaPlayer：seekTo:" + msec);
        }
    }

    public int getPosition() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Sends START with zero extra and duration, then creates the handler and runnable once and
     * reuses them on later calls.
     */
    private void startUpdating() {
        if (this.listeners != null) {
            for (OnPlayerStatusListener onPlayerStatus : this.listeners) {
                onPlayerStatus.onPlayerStatus(1, 0, 0);
            }
        }
        if (this.updateHandler == null) {
            // A Handler made with no arguments posts to the looper of the thread that first calls
            // this method.
            this.updateHandler = new Handler();
        }
        if (this.updateRunnable == null) {
            this.updateRunnable = new Runnable() {
                public void run() {
                    AudioPlayService.this.updatePosition();
                    AudioPlayService.this.updateHandler.postDelayed(this, 300);
                }
            };
        }
        // Removing pending callbacks first means repeated starts never run two progress loops at
        // once.
        this.updateHandler.removeCallbacks(this.updateRunnable);
        this.updateHandler.postDelayed(this.updateRunnable, 300);
    }

    /**
     * Cancels the progress loop and sends the given status to every listener with extra and
     * duration set to 0.
     */
    private void stopUpdating(int playerStatus) {
        Handler handler = this.updateHandler;
        if (handler != null) {
            handler.removeCallbacks(this.updateRunnable);
        }
        if (this.listeners != null) {
            for (OnPlayerStatusListener onPlayerStatus : this.listeners) {
                onPlayerStatus.onPlayerStatus(playerStatus, 0, 0);
            }
        }
    }

    /**
     * Sends progress only while actually playing, so a loop tick that lands after a pause sends
     * nothing.
     */
    private void updatePosition() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying() && this.listeners != null) {
            for (OnPlayerStatusListener onPlayerProgress : this.listeners) {
                onPlayerProgress.onPlayerProgress(this.mMediaPlayer.getCurrentPosition());
            }
        }
    }

    @Nullable
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * The list allows duplicates, so adding the same listener twice makes it receive every
     * callback twice until it is removed twice.
     */
    public void addOnPlayStatusListener(OnPlayerStatusListener onPlayerStatusListener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(onPlayerStatusListener);
        Log.i(this.TAG, "MediaPlayer：listeners add:size=" + this.listeners.size());
    }

    public void removeOnPlayStatusListener(OnPlayerStatusListener onPlayerStatusListener) {
        if (this.listeners != null) {
            this.listeners.remove(onPlayerStatusListener);
            Log.i(this.TAG, "MediaPlayer：listeners remove:size=" + this.listeners.size());
        }
    }

    public void clearOnPlayStatusListener() {
        if (this.listeners != null) {
            this.listeners.clear();
            this.listeners = null;
        }
    }

    public class AudioPlayBinder extends Binder {
        public AudioPlayBinder() {
        }

        public AudioPlayService getService() {
            return AudioPlayService.this;
        }
    }

    /**
     * Formats as mm:ss, or hh:mm:ss from one hour up; for example 3725000 ms is 3725 s, which is
     * 62 min 5 s, then 1 h 2 min, giving "01:02:05", while 59000 ms gives "00:59".
     */
    public String convertMillis(int milliSeconds) {
        int seconds = milliSeconds / 1000;
        int hour = 0;
        int minutes = 0;
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds %= 60;
        }
        if (minutes >= 60) {
            hour = minutes / 60;
            minutes %= 60;
        }
        if (hour > 0) {
            return getTwoLength(hour) + ":" + getTwoLength(minutes) + ":" + getTwoLength(seconds);
        }
        return getTwoLength(minutes) + ":" + getTwoLength(seconds);
    }

    /**
     * Pads values below 10 with a leading zero, so 5 becomes "05"; larger values are returned as
     * they are.
     */
    private String getTwoLength(int data) {
        if (data < 10) {
            return "0" + data;
        }
        return "" + data;
    }
}
