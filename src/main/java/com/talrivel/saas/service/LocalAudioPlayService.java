/*
 * Bound, started audio service that plays course audio through IjkMediaPlayer and posts state and
 * progress to EventBus. Each playCourse swaps in a player from a small pool, hands the previous
 * one to a background thread to be reset and queued again, and after a 500 ms delay sets the url
 * and prepares; the prepared listener starts playback, posts PLAYSTATE and begins a 1-second
 * progress loop on the main-thread handler. Completion either replays the same url when single
 * loop is on or posts a next-course message. The pool queues are shared with the recycle thread
 * and are only touched under mAvailableLocker, apart from the size check before a recycle task is
 * submitted.
 */
package com.talrivel.saas.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talrivel.saas.entity.CourseAudioMessage;
import com.talrivel.saas.util.Constant;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LocalAudioPlayService extends Service implements MediaPlayer.OnBufferingUpdateListener, IjkMediaPlayer.OnNativeInvokeListener {
    /**
     * Pool limit; the same number is written as literals in the thread pool size and in
     * currentPlayerNumLegal.
     */
    private static final int MEDIA_PLAYER_NUM = 4;
    private CourseAudioMessage courseAudioMessage;
    private boolean isLoop;
    private IjkMediaPlayer mMediaPlayer;
    /**
     * One Message reused for every state post, so subscribers always receive the same object with
     * only what changed.
     */
    private Message message;
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // With isLoop set, completion replays the same url instead of posting
            // UPDATE_OFFLINE_COURSENAMENEXT.
            if (LocalAudioPlayService.this.isLoop) {
                LocalAudioPlayService.this.playCourse(LocalAudioPlayService.this.url);
                return;
            }
            Log.i("zq", "播放完成,发送下一首的消息");
            LocalAudioPlayService.this.sendChangeAudioState(Constant.UPDATE_OFFLINE_COURSENAMENEXT);
        }
    };
    /**
     * Its threads only run the recycle tasks that reset used players off the main thread.
     */
    private ExecutorService mExecutorService = Executors.newScheduledThreadPool(4);
    private final Object mAvailableLocker = new Object();
    /**
     * Players ready to be taken, and players waiting for the background reset before going back
     * into that queue.
     */
    private Queue<IjkMediaPlayer> mMediaPlayerQueue = new ArrayDeque<>();
    private Queue<IjkMediaPlayer> mRecycleQueue = new ArrayDeque<>();
    private IjkMediaPlayer player;
    /**
     * Playback starts as soon as preparation ends. PLAYSTATE is posted, and the 1-second progress
     * loop starts.
     */
    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            iMediaPlayer.start();
            LocalAudioPlayService.this.sendChangeAudioState(Constant.PLAYSTATE);
            LocalAudioPlayService.this.updateSeekBar();
        }
    };
    /**
     * Returning true marks the error as handled, so the completion listener is not called and no
     * next-course message follows an error.
     */
    private IMediaPlayer.OnErrorListener onerrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            Log.i("zqerror", "onError" + what + "----" + extra);
            return true;
        }
    };
    private String url;
    /**
     * Created with the service on the main thread, so the progress loop and the delayed start of
     * playCourse run there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == Constant.UPDATE_COURSE_PROGRESS) {
                LocalAudioPlayService.this.updateSeekBar();
            }
        }
    };

    /**
     * onBind makes a new binder on each call; its methods forward client calls to the private
     * controls of this service.
     */
    private class AudioBinder extends Binder implements ImplLocalAudioPlayService {
        public void callPlayCourse(String url) {
            LocalAudioPlayService.this.playCourse(url);
        }

        public void callPauseCourse() {
            LocalAudioPlayService.this.pauseCourse();
        }

        public void callrePlayCourse() {
            LocalAudioPlayService.this.rePlayCourse();
        }

        public void callSeekToPositionPlay() {
        }

        public void callSeekToPosition(int position) {
            LocalAudioPlayService.this.seekToPosition(position);
        }

        public void callSingleLoopCourse() {
            LocalAudioPlayService.this.singleLoopCourse();
        }

        public void callListLoopCourse() {
            LocalAudioPlayService.this.listLoopCourse();
        }

        public void callLastCourse() {
        }

        public void callNextCourse() {
        }

        private AudioBinder() {
        }
    }

    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }

    @Nullable
    public IBinder onBind(Intent intent) {
        return new AudioBinder();
    }

    /**
     * The message objects used by the posting methods are created only here.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clients must start the service, not only bind it, before playing, because
        // sendChangeAudioState and updateSeekBar use these objects; after a sticky restart they
        // are created again.
        this.courseAudioMessage = new CourseAudioMessage();
        this.message = new Message();
        return START_STICKY;
    }

    /**
     * Stores the url for loop replay, stops the progress loop, switches to a fresh pooled player
     * and resets it so setDataSource is allowed.
     */
    private void playCourse(final String url2) {
        this.url = url2;
        if (this.handler.hasMessages(Constant.UPDATE_COURSE_PROGRESS)) {
            this.handler.removeMessages(Constant.UPDATE_COURSE_PROGRESS);
        }
        // Clearing everything also cancels a delayed start still pending from an earlier call, so
        // quick successive calls load only the last url.
        this.handler.removeCallbacksAndMessages(null);
        findAvailableMediaPlayer();
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
        }
        this.handler.postDelayed(new Runnable() {
            public void run() {
                Log.i("zqlocal", "服务中开始播放:" + url2);
                try {
                    if (LocalAudioPlayService.this.mMediaPlayer != null) {
                        LocalAudioPlayService.this.mMediaPlayer.setDataSource(url2);
                    }
                } catch (IOException e) {
                    Log.i("zqlocal", "服务中开始播放异常:" + e.getMessage());
                    e.printStackTrace();
                }
                if (LocalAudioPlayService.this.mMediaPlayer != null) {
                    LocalAudioPlayService.this.mMediaPlayer.prepareAsync();
                }
            }
        }, 500);
    }

    /**
     * PAUSESTATE is posted even when there is no player, and the progress loop keeps running, so
     * subscribers keep receiving the paused position every second.
     */
    private void pauseCourse() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.pause();
        }
        sendChangeAudioState(Constant.PAUSESTATE);
    }

    /**
     * Starts the current player again without preparing, so it only works on a player that was
     * paused after preparation.
     */
    private void rePlayCourse() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.start();
        }
        sendChangeAudioState(Constant.PLAYSTATE);
    }

    private void seekToPosition(int position) {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.seekTo(position);
        }
    }

    private void updateSeekBar() {
        if (this.mMediaPlayer != null) {
            Log.i("zq", "updateSeekBar: -------更新进度条");
            // Duration and position are longs in milliseconds cast to int, which holds values up
            // to about 24 days.
            int allDuration = (int) this.mMediaPlayer.getDuration();
            int currentDuration = (int) this.mMediaPlayer.getCurrentPosition();
            this.courseAudioMessage.setAllDuration(allDuration);
            this.courseAudioMessage.setCurrentDuration(currentDuration);
            EventBus.getDefault().post(this.courseAudioMessage);
            // Reschedules itself through UPDATE_COURSE_PROGRESS every 1000 ms until playCourse or
            // onDestroy removes it.
            this.handler.sendEmptyMessageDelayed(Constant.UPDATE_COURSE_PROGRESS, 1000);
        }
    }

    /**
     * Overwrites what on the shared message and posts it, so a subscriber that keeps the object
     * sees later states replace earlier ones.
     */
    private void sendChangeAudioState(int state) {
        this.message.what = state;
        EventBus.getDefault().post(this.message);
    }

    /**
     * Posts AUDIO_LOOP_NO and clears isLoop, so completion posts UPDATE_OFFLINE_COURSENAMENEXT.
     */
    private void listLoopCourse() {
        sendChangeAudioState(Constant.AUDIO_LOOP_NO);
        this.isLoop = false;
    }

    /**
     * Posts AUDIO_LOOP_YES and sets isLoop true, so the current url repeats on completion.
     */
    private void singleLoopCourse() {
        sendChangeAudioState(Constant.AUDIO_LOOP_YES);
        this.isLoop = true;
    }

    /**
     * Releases the active player, stops the recycle executor, then releases every idle and
     * recycling player under the lock and clears both queues before removing handler messages.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
            this.mMediaPlayer.resetListeners();
        }
        this.mExecutorService.shutdownNow();
        synchronized (this.mAvailableLocker) {
            for (IjkMediaPlayer pooled : this.mMediaPlayerQueue) {
                pooled.release();
            }
            for (IjkMediaPlayer pooled : this.mRecycleQueue) {
                pooled.release();
            }
            this.mMediaPlayerQueue.clear();
            this.mRecycleQueue.clear();
        }
        this.handler.removeCallbacksAndMessages(null);
        Log.i("zq", "服务销毁并停止");
        IjkMediaPlayer.native_profileEnd();
    }

    // Takes a player from the pool and recycles the previous one in the background.
    private void findAvailableMediaPlayer() {
        try {
            // A new player is made when fewer than 4 players are idle or recycling, or when none
            // is idle; the active player is not counted. For example, the first call has empty
            // queues, creates a player and takes it; the second sees 0 queued, creates another,
            // moves the first to recycling and takes the new one, so players keep being created
            // until 4 sit in the queues.
            if (currentPlayerNumLegal() || this.mMediaPlayerQueue.isEmpty()) {
                IjkMediaPlayer player = new IjkMediaPlayer();
                // Option category 1 is the format category, where protocol_whitelist restricts
                // which protocols the player may open.
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOption(1, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp");
                player.setOnPreparedListener(this.mPreparedListener);
                player.setOnCompletionListener(this.mCompletionListener);
                player.setOnErrorListener(this.onerrorListener);
                player.setOnNativeInvokeListener(this);
                queueAvailableMediaPlayer(player);
            }
            if (this.mMediaPlayer != null) {
                synchronized (this.mAvailableLocker) {
                    this.mRecycleQueue.add(this.mMediaPlayer);
                }
            }
            synchronized (this.mAvailableLocker) {
                this.mMediaPlayer = this.mMediaPlayerQueue.poll();
            }
            // One task is submitted per swap and each task polls exactly one player, resets it and
            // queues it for reuse.
            if (this.mRecycleQueue.size() > 0) {
                this.mExecutorService.execute(new Runnable() {
                    public void run() {
                        IjkMediaPlayer ijkMediaPlayer;
                        synchronized (LocalAudioPlayService.this.mAvailableLocker) {
                            ijkMediaPlayer = LocalAudioPlayService.this.mRecycleQueue.poll();
                        }
                        ijkMediaPlayer.reset();
                        LocalAudioPlayService.this.queueAvailableMediaPlayer(ijkMediaPlayer);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * True while the idle and recycling queues together hold fewer than 4 players.
     */
    private boolean currentPlayerNumLegal() {
        boolean legal;
        synchronized (this.mAvailableLocker) {
            legal = 4 > this.mMediaPlayerQueue.size() + this.mRecycleQueue.size();
        }
        return legal;
    }

    private void queueAvailableMediaPlayer(IjkMediaPlayer mediaPlayer) {
        synchronized (this.mAvailableLocker) {
            this.mMediaPlayerQueue.add(mediaPlayer);
        }
    }

    /**
     * Returns true for every native invoke event whatever its code.
     */
    public boolean onNativeInvoke(int what, Bundle args) {
        return true;
    }
}
