/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:GSYVideoPlayer, 6.x/7.x line).
 * A plain stand-in: the real library renders video through native ijkplayer code, which can't be
 * had here. The view is black with the controls built in code: a top bar (back button, title), a
 * bottom bar (start/pause, position, seek bar, duration, full-screen button), the thumb while idle
 * and, in full screen, a lock button. No picture is drawn.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Locale;

/**
 * Builds its bars, thumb holder and lock button once in the constructors, then redraws them in
 * refreshControls whenever a setter runs or the base class reports a state or full-screen change.
 * While the state is playing, mProgressTicker reposts itself every 300 ms to refresh the position
 * and duration. Dragging the seek bar freezes those position updates until release, which seeks
 * through seekByUser. The lock toggle hides both bars while locked and is cleared on leaving full
 * screen.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    protected FrameLayout mThumbContainer;
    protected LinearLayout mTopContainer;
    protected LinearLayout mBottomContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mStartButton;
    protected TextView mCurrentTimeTextView;
    protected SeekBar mProgressBar;
    protected TextView mTotalTimeTextView;
    protected ImageView mFullscreenButton;
    protected TextView mLockScreen;

    private int mEnlargeImageRes;
    private int mShrinkImageRes;
    private boolean mNeedLockFull;
    private boolean mLocked;
    private boolean mTrackingTouch;
    private LockClickListener mLockClickListener;

    private final Runnable mProgressTicker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                postDelayed(this, 300);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        buildViews(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
    }

    private void buildViews(Context context) {
        setBackgroundColor(Color.BLACK);

        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mTopContainer.addView(mBackButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        mTitleTextView = label(context, 15);
        mTitleTextView.setSingleLine(true);
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(mTopContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44), Gravity.TOP));

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mStartButton = label(context, 18);
        mStartButton.setGravity(Gravity.CENTER);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mBottomContainer.addView(mStartButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mCurrentTimeTextView = label(context, 12);
        mBottomContainer.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mCurrentTimeTextView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTrackingTouch = false;
                seekByUser(seekBar.getProgress());
            }
        });
        mBottomContainer.addView(mProgressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mTotalTimeTextView = label(context, 12);
        mBottomContainer.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mBottomContainer.addView(mFullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(mBottomContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44), Gravity.BOTTOM));

        mLockScreen = label(context, 14);
        mLockScreen.setPadding(dp(8), dp(8), dp(8), dp(8));
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocked = !mLocked;
                refreshControls();
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLocked);
                }
            }
        });
        addView(mLockScreen, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        refreshControls();
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        refreshControls();
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        refreshControls();
    }

    /** Shown over the player while nothing plays. */
    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Offers the lock button in full screen. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        refreshControls();
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        refreshControls();
        updateProgress();
        removeCallbacks(mProgressTicker);
        if (state == CURRENT_STATE_PLAYING) {
            postDelayed(mProgressTicker, 300);
        }
    }

    @Override
    protected void onFullscreenChanged(boolean fullscreen) {
        super.onFullscreenChanged(fullscreen);
        if (!fullscreen) {
            mLocked = false;
        }
        refreshControls();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mProgressTicker);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            post(mProgressTicker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mProgressTicker);
        super.onDetachedFromWindow();
    }

    private void refreshControls() {
        mTitleTextView.setText(mTitle);
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START
                || mCurrentState == CURRENT_STATE_PREPAREING;
        mStartButton.setText(playing ? "\u275A\u275A" : "\u25B6");
        boolean idle = mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                || mCurrentState == CURRENT_STATE_ERROR;
        mThumbContainer.setVisibility(idle ? VISIBLE : GONE);
        int fullRes = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        // With no resource set, the button stays blank in this stub, while the library falls back
        // to its own enlarge and shrink drawables.
        if (fullRes != 0) {
            mFullscreenButton.setImageResource(fullRes);
        }
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        mLockScreen.setText(mLocked ? "解锁" : "锁定");
        mTopContainer.setVisibility(mLocked ? GONE : VISIBLE);
        mBottomContainer.setVisibility(mLocked ? GONE : VISIBLE);
    }

    private void updateProgress() {
        int duration = getDuration();
        mTotalTimeTextView.setText(formatTime(duration));
        if (mTrackingTouch) {
            return;
        }
        int position = getCurrentPositionWhenPlaying();
        mProgressBar.setMax(Math.max(duration, 0));
        mProgressBar.setProgress(position);
        mCurrentTimeTextView.setText(formatTime(position));
    }

    private TextView label(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setPadding(dp(4), 0, dp(4), 0);
        return view;
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String formatTime(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
