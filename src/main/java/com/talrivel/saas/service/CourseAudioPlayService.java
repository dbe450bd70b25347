package com.talrivel.saas.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talrivel.saas.entity.CourseAudioMessage;
import com.talrivel.saas.util.Constant;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one course audio url (the Constant.COURSE_URL_KEY extra of the start intent) through an
 * IjkMediaPlayer. Like LocalAudioPlayService it posts the state as a Message (PLAYSTATE or
 * PAUSESTATE) and the progress as a CourseAudioMessage every second to the default EventBus.
 */
public class CourseAudioPlayService extends Service {
    private final CourseAudioMessage courseAudioMessage = new CourseAudioMessage();
    private final Message message = new Message();
    private IjkMediaPlayer mMediaPlayer;
    private String url;
    private int startPosition;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == Constant.UPDATE_COURSE_PROGRESS) {
                CourseAudioPlayService.this.updateSeekBar();
            }
        }
    };

    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (CourseAudioPlayService.this.startPosition > 0) {
                CourseAudioPlayService.this.mMediaPlayer.seekTo(CourseAudioPlayService.this.startPosition);
            }
            iMediaPlayer.start();
            CourseAudioPlayService.this.sendChangeAudioState(Constant.PLAYSTATE);
            CourseAudioPlayService.this.updateSeekBar();
        }
    };

    /**
     * At the end the progress loop stops and PAUSESTATE shows the play button again; replaying then
     * goes through callrePlayCourse, which restarts a completed player from the beginning.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            CourseAudioPlayService.this.handler.removeMessages(Constant.UPDATE_COURSE_PROGRESS);
            CourseAudioPlayService.this.sendChangeAudioState(Constant.PAUSESTATE);
        }
    };

    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            Log.i("zqerror", "onError" + what + "----" + extra);
            return true;
        }
    };

    private class CourseAudioBinder extends Binder implements ImplCourseAudioPlayService {
        public void callPlayCourse() {
            CourseAudioPlayService.this.playCourse();
        }

        public void callPauseCourse() {
            CourseAudioPlayService.this.pauseCourse();
        }

        public void callrePlayCourse() {
            CourseAudioPlayService.this.rePlayCourse();
        }
    }

    @Nullable
    public IBinder onBind(Intent intent) {
        return new CourseAudioBinder();
    }

    /**
     * Keeps the url and start position. The action "STOP.SERVICE.COURSEAUDIOPLAYSERVICE" set by
     * the first start only tags the intent; callers stop the service with stopService.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            this.url = intent.getStringExtra(Constant.COURSE_URL_KEY);
            this.startPosition = intent.getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        }
        return START_NOT_STICKY;
    }

    private void playCourse() {
        this.handler.removeMessages(Constant.UPDATE_COURSE_PROGRESS);
        if (this.mMediaPlayer == null) {
            this.mMediaPlayer = new IjkMediaPlayer();
            // Option category 1 is the format category.
            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mMediaPlayer.setOption(1, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp");
            this.mMediaPlayer.setOnPreparedListener(this.mPreparedListener);
            this.mMediaPlayer.setOnCompletionListener(this.mCompletionListener);
            this.mMediaPlayer.setOnErrorListener(this.onErrorListener);
        } else {
            this.mMediaPlayer.reset();
        }
        Log.i("zq", "服务中开始播放:" + this.url);
        try {
            this.mMediaPlayer.setDataSource(this.url);
            this.mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.i("zq", "服务中开始播放异常:" + e.getMessage());
        }
    }

    private void pauseCourse() {
        // Nothing is posted before the first play, so the screen keeps calling callPlayCourse.
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.pause();
            this.handler.removeMessages(Constant.UPDATE_COURSE_PROGRESS);
            sendChangeAudioState(Constant.PAUSESTATE);
        }
    }

    private void rePlayCourse() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.start();
            sendChangeAudioState(Constant.PLAYSTATE);
            this.handler.removeMessages(Constant.UPDATE_COURSE_PROGRESS);
            updateSeekBar();
        }
    }

    /**
     * Posts the position and reschedules itself through UPDATE_COURSE_PROGRESS every 1000 ms.
     */
    private void updateSeekBar() {
        if (this.mMediaPlayer != null) {
            this.courseAudioMessage.setAllDuration((int) this.mMediaPlayer.getDuration());
            this.courseAudioMessage.setCurrentDuration((int) this.mMediaPlayer.getCurrentPosition());
            EventBus.getDefault().post(this.courseAudioMessage);
            this.handler.sendEmptyMessageDelayed(Constant.UPDATE_COURSE_PROGRESS, 1000);
        }
    }

    private void sendChangeAudioState(int state) {
        this.message.what = state;
        EventBus.getDefault().post(this.message);
    }

    public void onDestroy() {
        super.onDestroy();
        this.handler.removeMessages(Constant.UPDATE_COURSE_PROGRESS);
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
            this.mMediaPlayer.resetListeners();
            this.mMediaPlayer = null;
        }
        Log.i("zq", "服务销毁并停止");
    }
}
