/*
 * Plays one course video, whose code comes in the launching intent, by having NSKUtils resolve it
 * to a URL and handing that URL to a SampleControlVideo. initView reads the extras and sets up the
 * player. initData picks one of two NSKUtils listeners, so the URL arrives in either
 * nskStandardResultUrl or nskLocalVideoResultUrl. For live replays, onPrepared creates a study
 * item and record and starts a one-second tick that counts watched seconds and samples the
 * position; the helper's interval callback, onAutoComplete and onDestroy write those values back.
 * Leaving by the back key or back button returns the current position in seconds as the "time"
 * result.
 */
package com.talrivel.saas.course96k;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.AddStudyUpdateEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NSKUtils;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.widget.SampleControlVideo;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地视频播放
 */
public class LocalVideoPlayActivity extends BaseActivity implements LockClickListener,
        VideoAllCallBack, NSKUtils.NskLocalVideoResultUrlListener,
        SampleControlVideo.AudioClickListener, NSKUtils.NskStandardResultUrlListener {

    /**
     * Created in initVideo and disabled there; onPrepared enables it, so rotation and fullscreen
     * follow the device only after playback is ready.
     */
    protected OrientationUtils orientationUtils;
    @BindView(R.id.local_video_player)
    SampleControlVideo videoView;
    private String localUrl;
    /**
     * Set to true only in onPrepared; it decides whether configuration changes reach the player
     * and whether unRegisterSomething releases it.
     */
    private boolean isPlay;
    private int courseId;
    private int catalogId;
    private int packCourseId;
    private int materialId;
    private int fastForward;
    private String videoCode;
    private String courseName;
    /**
     * Number of ticks run by timeRunnable, which is about the seconds watched while the tick was
     * active; for example, 90 ticks send 90 to updateItem and updateRecord.
     */
    private int times;
    private int duration;
    /**
     * Last sampled playback position in whole seconds; for example, 125400 ms is stored as 125.
     */
    private int playerPosition;
    private boolean isLiveBack;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the tick can read the player directly.
     */
    private final Handler timeHandler = new Handler();

    /**
     * Reposts itself every 1000 ms until removeCallbacks stops it; the pauses, errors, stops,
     * completion and destroy all remove it so that times stops growing.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            playerPosition = videoView.getCurrentPositionWhenPlaying() / 1000;
            timeHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The study-record interval listener is only registered while the activity is in the
        // foreground; onPause removes it again.
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback on leaving the foreground; onRestart resumes it.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
        // Stops the tick so that time spent in the background is not added to times.
        timeHandler.removeCallbacks(timeRunnable);
    }

    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            // Writes progress with status 1; onAutoComplete writes the same values with status 2
            // when the video ends.
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, playerPosition, 1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_play;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        courseId = getIntent().getIntExtra("courseId", 0);
        materialId = getIntent().getIntExtra("materialId", 0);
        packCourseId = getIntent().getIntExtra("packCourseId", 0);
        catalogId = getIntent().getIntExtra("catalogId", 0);
        // fastForward is read from the "CAN_CONTROL" extra, with 0 when it is absent.
        fastForward = getIntent().getIntExtra("CAN_CONTROL", 0);
        videoCode = getIntent().getStringExtra(Constant.DOWNLOAD_VIDEOCODE);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        isLiveBack = getIntent().getBooleanExtra("isLiveBack", false);
        // Duration in seconds; nskStandardResultUrl multiplies it by 1000 before passing it to the
        // player.
        duration = getIntent().getIntExtra("duration", 0);

        // Must run after isLiveBack is read, because resolveNormalVideoUI uses it to hide the
        // audio button for live replays.
        initGsyplayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            // The player reports milliseconds, so dividing by 1000 returns whole seconds; for
            // example, 61999 gives 61.
            intent.putExtra("time", videoView.getCurrentPositionWhenPlaying() / 1000);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        //判断是不是直播回放，用不同的方法区别开
        if (isLiveBack) {
            // Registering the listener with the video code starts the lookup; the chosen listener
            // decides which callback below receives the URL.
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoCode);
        } else {
            NSKUtils.getInstance().setNskLocalVideoResultUrlListener(this, videoCode);
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void nskStandardResultUrl(String url) {
        localUrl = url;
        // Hides the center play icon because playback starts at once.
        videoView.getCenterPlay().setVisibility(View.GONE);
        // Starts playback with the duration extra converted to milliseconds; for example, 300
        // becomes 300000.
        videoView.startSeekToPlay(localUrl, courseName, true, duration * 1000);
    }

    @Override
    public void nskStandardError(String error) {
        showShortToast(error);
    }

    @Override
    public void onClick(View v, int position) {

    }

    @Override
    public void nskLocalVideoResultUrl(String url) {
        Log.i("zq","本地播放"+url);
        localUrl = url;
        videoView.getCenterPlay().setVisibility(View.GONE);
        // Local files start through startLocalPlay, with no position passed.
        videoView.startLocalPlay(localUrl, courseName);
    }

    private void initGsyplayer() {
        // The icons and buttons are set first, then the options builder is applied, then the logo
        // and click listeners are attached.
        resolveNormalVideoUI();

        initVideoBuilderMode();

        videoView.setLogo(getIntent().getStringExtra("LOGO"));
        videoView.setLockClickListener(this);
        videoView.setAudioClickListener(this);
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("time", videoView.getCurrentPositionWhenPlaying() / 1000);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        // The speed and answer buttons are always hidden here; only the audio button depends on
        // isLiveBack.
        videoView.getSpeenBtn().setVisibility(View.GONE);

        if (isLiveBack)
            videoView.getChangeAudioBtn().setVisibility(View.GONE);
        else
            videoView.getChangeAudioBtn().setVisibility(View.VISIBLE);

        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
    }

    /**
     * GSYVideo配置模式
     */
    public void initVideoBuilderMode() {
        //初始化播放器
        initVideo();

        // Building onto this player registers the activity as its VideoAllCallBack, so onPrepared,
        // onAutoComplete and the click callbacks below arrive here.
        getGSYVideoOptionBuilder().build(getGSYVideoPlayer());
    }


    /**
     * 配置播放模式
     *
     * @return GSYVideoOptionBuilder
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {

        // Sets no real URL; the address is supplied later by startSeekToPlay or startLocalPlay.
        // Automatic rotation is off, a lock is offered in fullscreen, and this activity receives
        // all player callbacks.
        return new GSYVideoOptionBuilder().setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setVideoAllCallBack(this);
    }

    public void initVideo() {
        // Bound to the current player so that the fullscreen button and later orientation changes
        // act on it.
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rotates first, then opens the window fullscreen with the action bar and
                    // status bar flags set to true.
                    orientationUtils.resolveByClick();
                    getGSYVideoPlayer().startWindowFullscreen(LocalVideoPlayActivity.this, true, true);
                }
            });
        }
    }

    @Override
    public void onClick(View v, boolean lock) {
        // While the screen is locked, the orientation helper stops following the device; unlocking
        // enables it again.
        if (orientationUtils != null) {
            //配合下方的onConfigurationChanged
            orientationUtils.setEnable(!lock);
        }
    }

    /**
     * 获取当前播放器
     */
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }


    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            // Returns the screen to portrait when fullscreen ends.
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach the player only after playback is prepared, when
        // orientationUtils has been enabled.
        if (isPlay) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public void unRegisterSomething() {
        if (isPlay) {
            // Releases the player only if playback was prepared.
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the playback that onPause paused.
        getGSYVideoPlayer().getCurrentPlayer().onVideoResume();
        // The tick restarts only for a live replay that is actually playing; removing first keeps
        // a single chain of posts running.
        if (isLiveBack && getGSYVideoPlayer().getCurrentPlayer().getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler.postDelayed(timeRunnable, 1000);
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils == null) {
            // orientationUtils is only null if initVideo never ran, so this fails fast instead of
            // enabling rotation on nothing.
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(true);
        isPlay = true;

        if (isLiveBack) {
            // Live replays get a new study item and a new record under the "LIVE" type, keyed by
            // the course, package and catalog ids from the intent.
            StudyRecordHelper.getHelper().insertItem(courseId, packCourseId, catalogId, "LIVE", 1, materialId, 0, 1, 0);
            StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId, catalogId, "LIVE", 1, 1, 0, 1);
            //开始记录事件间隔
            StudyRecordHelper.getHelper().startUpdateEngine();
            timeHandler.removeCallbacks(timeRunnable);
            // The tick starts one second after preparation, so the first count lands at one second
            // of play.
            timeHandler.postDelayed(timeRunnable, 1000);
        }
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.i("zqs", "onPlayError" + url);
        // Errors and stops cancel the tick so that times only counts playing time.
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.i("zqs", "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.i("zqs", "onClickStartError");
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.i("zqs", "onClickStop");
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickStopFullscreen");
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.i("zqs", "onClickResume");
        // Resuming restarts the counting that the pause or stop cancelled.
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickResumeFullscreen");
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbarFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        // The tick stops first so that times and playerPosition are fixed before they are written.
        timeHandler.removeCallbacks(timeRunnable);
        if (isLiveBack) {
            StudyRecordHelper.getHelper().stopUpdateEngine();
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, playerPosition, 2);
            // Status 2 marks the record as finished before it is posted.
            StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, false);
        }
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.i("zqs", "onEnterFullscreen");
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekLight");
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.i("zqs", "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.i("zqs", "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickBlankFullscreen");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the tick so that no post runs after destruction.
        timeHandler.removeCallbacks(timeRunnable);

        if (isLiveBack) {
            StudyRecordHelper.getHelper().stopUpdateEngine();
            // On exit, live replays write progress with status 1 and post the record.
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, playerPosition, 1);
            StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, false);
            // Subscribers to AddStudyUpdateEvent on the default EventBus are told that the study
            // records changed.
            EventBus.getDefault().post(new AddStudyUpdateEvent());
        }
    }
}
