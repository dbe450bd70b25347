/*
 * Stand-in for GSYVideoPlayer's base player view (com.shuyu:GSYVideoPlayer, 6.x/7.x line).
 * A plain stand-in: the real library renders video through native ijkplayer code, which can't be
 * had here. This base drives the (equally plain) IjkMediaPlayer stand-in: it keeps the player
 * state, the position clock, window full screen and the VideoAllCallBack events. It draws nothing.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Keeps one IjkMediaPlayer at a time: prepareVideo releases the old one, builds a new one and ties
 * its prepared, completion and error listeners to it. Each of these listeners first checks that
 * its player is still mPlayer, so that late events from a released player are dropped.
 * mCurrentState changes only in setState, which calls the onStateChanged hook; the subclass hook
 * and the VideoAllCallBack come after it. A horizontal drag past mThreshold seeks when the finger
 * lifts. Full screen moves this view into the activity content frame and later back, using the
 * remembered parent, index and layout params.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected String mUrl = "";
    protected String mTitle = "";
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;
    /** Set while a move on the view is a seek; the seek is made when the finger lifts. */
    protected boolean mChangePosition;
    protected int mThreshold = 80;

    private IjkMediaPlayer mPlayer;
    private long mSeekOnStart;
    private float mSpeed = 1f;

    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- hooks for subclasses (UI and widgets), called before the VideoAllCallBack ----

    protected void onStateChanged(int state) {
    }

    protected void onPlayerPrepared() {
    }

    protected void onPlayerUserPause() {
    }

    protected void onPlayerUserResume() {
    }

    protected void onPlayerAutoComplete() {
    }

    protected void onPlayerError() {
    }

    protected void onFullscreenChanged(boolean fullscreen) {
    }

    // ---- set up and play ----

    /** cacheWithPlay is kept for the signature: nothing is cached here. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mTitle = title == null ? "" : title;
        onStateChanged(mCurrentState);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Position in ms to jump to once the next playback is prepared. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
            return;
        }
        prepareVideo();
    }

    protected void prepareVideo() {
        releasePlayer();
        final IjkMediaPlayer player = new IjkMediaPlayer();
        mPlayer = player;
        player.setSpeed(mSpeed);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mPlayer != player) {
                    return;
                }
                player.start();
                if (mSeekOnStart > 0) {
                    player.seekTo(mSeekOnStart);
                    mSeekOnStart = 0;
                }
                setState(CURRENT_STATE_PLAYING);
                onPlayerPrepared();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mPlayer != player) {
                    return;
                }
                setState(CURRENT_STATE_AUTO_COMPLETE);
                onPlayerAutoComplete();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (mPlayer == player) {
                    playError();
                }
                return true;
            }
        });
        setState(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        try {
            player.setDataSource(mUrl);
            player.prepareAsync();
        } catch (IOException e) {
            playError();
        }
    }

    private void playError() {
        releasePlayer();
        setState(CURRENT_STATE_ERROR);
        onPlayerError();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    /** The start / pause button: start, pause by the user, or resume by the user. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                if (mVideoAllCallBack != null && !TextUtils.isEmpty(mUrl)) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
                startPlayLogic();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                mPlayer.pause();
                setState(CURRENT_STATE_PAUSE);
                onPlayerUserPause();
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                mPlayer.start();
                setState(CURRENT_STATE_PLAYING);
                onPlayerUserResume();
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /** A seek made by the user on the progress bar. */
    protected void seekByUser(long position) {
        seekTo(position);
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, this);
            }
        }
    }

    // ---- swipe to seek ----

    private float mDownX;
    private float mDownY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float deltaX = event.getX() - mDownX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mChangePosition) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(event.getY() - mDownY));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && getWidth() > 0) {
                    long position = getCurrentPositionWhenPlaying() + (long) (deltaX * getDuration() / getWidth());
                    seekTo(Math.max(0, Math.min(position, getDuration())));
                }
                mChangePosition = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Decides whether a move seeks: one mostly across the view and past the threshold does. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Only horizontal moves act in this stub, and only as seeks. In the library, vertical
        // swipes also change brightness and volume.
        mChangePosition = absDeltaX >= mThreshold && absDeltaX > absDeltaY;
    }

    // ---- control from the page (no callbacks) ----

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && mPlayer != null) {
            mPlayer.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playback and frees the player, without the completion callbacks. */
    public void onCompletion() {
        releasePlayer();
        setState(CURRENT_STATE_NORMAL);
    }

    public void release() {
        releasePlayer();
        setState(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        if (mPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START
                || mCurrentState == CURRENT_STATE_PAUSE)) {
            mPlayer.seekTo(position);
            onStateChanged(mCurrentState);
        }
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPlayer != null) {
            mPlayer.setSpeed(speed);
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Position in ms while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if (mPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START
                || mCurrentState == CURRENT_STATE_PAUSE)) {
            return (int) mPlayer.getCurrentPosition();
        }
        return 0;
    }

    /** Duration in ms once prepared, else 0. */
    public int getDuration() {
        return mPlayer != null ? (int) mPlayer.getDuration() : 0;
    }

    protected void setState(int state) {
        mCurrentState = state;
        onStateChanged(state);
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            IjkMediaPlayer player = mPlayer;
            mPlayer = null;
            player.resetListeners();
            player.release();
        }
    }

    // ---- window full screen: this same view moves into the activity's content frame ----

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Moves the player over the whole window, hiding the action bar and status bar when asked.
     * Called while already full screen, it leaves full screen (the same button toggles).
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            exitWindowFullscreen();
            return this;
        }
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        // Unlike the library, which builds a second player instance for full screen and returns
        // that instance, this stub moves this same view. The result here, like getCurrentPlayer,
        // is therefore always this.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            mNormalParent = parent;
            mNormalIndex = parent.indexOfChild(this);
            mNormalParams = getLayoutParams();
            parent.removeView(this);
        }
        content.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                mHidActionBar = true;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mHidStatusBar = true;
        }
        mIfCurrentIsFullscreen = true;
        onFullscreenChanged(true);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    /** Puts the player back where it was before full screen. */
    public void exitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        Activity activity = scanForActivity(getContext());
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mNormalParent != null) {
            mNormalParent.addView(this, Math.min(mNormalIndex, mNormalParent.getChildCount()), mNormalParams);
            mNormalParent = null;
            mNormalParams = null;
        }
        if (activity != null) {
            if (mHidActionBar && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            }
            if (mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        mHidActionBar = false;
        mHidStatusBar = false;
        mIfCurrentIsFullscreen = false;
        onFullscreenChanged(false);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Follows a rotation: landscape goes full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, true, true);
            }
        } else if (mIfCurrentIsFullscreen) {
            exitWindowFullscreen();
        }
    }

    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
