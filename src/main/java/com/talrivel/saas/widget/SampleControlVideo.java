/*
 * Extends the GSY standard player with overlay controls built in code, plus flags that hold
 * playback back until the page allows it. addWidgets runs after the super constructor: it adds the
 * speed, audio and answer buttons to the top bar, then the logo, the centre play button and the
 * next-lesson button over the video. refreshWidgets keeps their visibility and enabled state in
 * step with mCurrentState and the canProgress and canSpeed flags, and runs on every state change.
 * The checkPass flag is read by onVideoResume, clickStartIcon and onPlayerPrepared, so a pending
 * check blocks resumes and start taps and pauses a freshly prepared video.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The course video player: the GSY standard player plus a centre play button, speed, switch-to-audio,
 * answer and next-lesson buttons, a tenant logo, and the play gates of the course rules (face check
 * passed, seeking allowed, speed allowed). Player events reach OnPlayerActionListener whatever
 * VideoAllCallBack the page installs; the player can also be its own VideoAllCallBack.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer implements VideoAllCallBack {

    /** Switch to audio; position is the current play position in ms. */
    public interface AudioClickListener {
        /**
         * position comes from getCurrentPositionWhenPlaying at the moment of the tap.
         */
        void onClick(View v, int position);
    }

    public interface OnClickNextCourseListener {
        /**
         * Fired by the next-lesson button, which refreshWidgets shows only in the auto-complete
         * state and only when this listener is set.
         */
        void onClickNextCourse();
    }

    public interface AnswerClickListener {
        void onAnswerClick();
    }

    public interface OnClickCenterPlayListener {
        /**
         * When set, this replaces the default restartPlay on a centre tap instead of adding to it.
         */
        void onCenterClick();
    }

    /** Pause and resume are the user's own taps; page lifecycle pauses are not reported. */
    public interface OnPlayerActionListener {
        /**
         * Also sent when checkPass is false, right after the player has paused the prepared video.
         */
        void onPrepared();

        void onPause();

        void onResume();

        /**
         * The argument is the fullscreen flag passed to onFullscreenChanged.
         */
        void onFullscreen(boolean landscape);

        void onCompletion();

        void onError();
    }

    /**
     * Taps cycle through this array in order: 1.0, 1.25, 1.5, 2.0, 0.75, then back to 1.0. Index 0
     * must stay 1.0, because setCanSpeed resets to it.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};

    private TextView centerPlay;
    private TextView speedBtn;
    private TextView changeAudioBtn;
    private TextView videoAnswerBtn;
    private TextView nextCourseBtn;
    private ImageView logo;

    /**
     * All three gates start open, so a player whose page never calls the setters plays without
     * limits.
     */
    private boolean checkPass = true;
    private boolean canProgress = true;
    private boolean canSpeed = true;
    private int speedIndex;

    private AudioClickListener audioClickListener;
    private OnClickNextCourseListener onClickNextCourseListener;
    private AnswerClickListener answerClickListener;
    private OnClickCenterPlayListener onClickCenterPlayListener;
    private OnPlayerActionListener onPlayerActionListener;

    public SampleControlVideo(Context context) {
        super(context);
        addWidgets(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        addWidgets(context);
    }

    private void addWidgets(Context context) {
        // The starting text matches what applySpeed writes for index 0, since 1.0f + "X" gives
        // "1.0X".
        speedBtn = button(context, "1.0X");
        speedBtn.setOnClickListener(v -> {
            if (!canSpeed) {
                return;
            }
            // With speedIndex 4 (0.75) the next tap gives (4 + 1) % 5 = 0, which is 1.0.
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            applySpeed();
        });
        changeAudioBtn = button(context, "音频");
        changeAudioBtn.setOnClickListener(v -> {
            if (audioClickListener != null) {
                audioClickListener.onClick(v, getCurrentPositionWhenPlaying());
            }
        });
        videoAnswerBtn = button(context, "答疑");
        videoAnswerBtn.setOnClickListener(v -> {
            if (answerClickListener != null) {
                answerClickListener.onAnswerClick();
            }
        });
        // Each button gets its own copy of these params, so changing one button's params later
        // leaves the others as they are.
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTopContainer.addView(speedBtn, barParams);
        mTopContainer.addView(changeAudioBtn, new LinearLayout.LayoutParams(barParams));
        mTopContainer.addView(videoAnswerBtn, new LinearLayout.LayoutParams(barParams));

        logo = new ImageView(context);
        logo.setScaleType(ImageView.ScaleType.FIT_END);
        logo.setVisibility(GONE);
        // The logo stays hidden until setLogo receives a non-empty url.
        LayoutParams logoParams = new LayoutParams(dp(72), dp(28), Gravity.TOP | Gravity.END);
        logoParams.topMargin = dp(48);
        logoParams.rightMargin = dp(8);
        addView(logo, logoParams);

        // A play-triangle glyph shown as text, enlarged to 40sp below.
        centerPlay = button(context, "\u25B6");
        centerPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        centerPlay.setOnClickListener(v -> {
            if (onClickCenterPlayListener != null) {
                onClickCenterPlayListener.onCenterClick();
            } else {
                // Without a centre listener, a tap resumes from pause or starts the current url
                // again.
                restartPlay();
            }
        });
        addView(centerPlay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        nextCourseBtn = button(context, "下一节");
        // Hidden at first; setting the next-course listener does not refresh, so the button
        // appears only at the next state change.
        nextCourseBtn.setVisibility(GONE);
        nextCourseBtn.setOnClickListener(v -> {
            if (onClickNextCourseListener != null) {
                onClickNextCourseListener.onClickNextCourse();
            }
        });
        LayoutParams nextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        nextParams.topMargin = dp(72);
        addView(nextCourseBtn, nextParams);

        // Sets the first visibility from the state the player has after construction.
        refreshWidgets();
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), 0, dp(8), 0);
        return view;
    }

    // ---- playing ----

    /** Plays url from position ms. isBuy (whether the course is bought) changes nothing in the player. */
    public void startSeekToPlay(String url, String title, boolean isBuy, int position) {
        setUp(url, false, title);
        // The start position is set before startPlayLogic so that it is already in place when
        // playback begins.
        setSeekOnStart(position);
        startPlayLogic();
    }

    /** Plays a downloaded file from the start. */
    public void startLocalPlay(String url, String title) {
        setUp(url, false, title);
        setSeekOnStart(0);
        startPlayLogic();
    }

    /** Resumes a paused video, or plays the current one again from the start. */
    public void restartPlay() {
        // From pause, clickStartIcon resumes, but that override returns early while checkPass is
        // false, so a blocked video stays paused. Playing, preparing and buffering states are left
        // alone; any other state, such as normal, complete or error, starts again from 0.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        } else if (mCurrentState != CURRENT_STATE_PLAYING
                && mCurrentState != CURRENT_STATE_PREPAREING
                && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            setSeekOnStart(0);
            startPlayLogic();
        }
    }

    // ---- course rules ----

    /** False blocks playback (a face check is due): the video pauses and cannot resume until true. */
    public void setCheckPass(boolean checkPass) {
        this.checkPass = checkPass;
        // Setting it back to true does not resume the video; the page has to start it again, for
        // example through restartPlay.
        if (!checkPass) {
            onVideoPause();
        }
    }

    /** Fast-forward control as a whole: seeking and speed. */
    public void setCanControl(boolean canControl) {
        setCanProgress(canControl);
        setCanSpeed(canControl);
    }

    public void setCanProgress(boolean canProgress) {
        this.canProgress = canProgress;
        refreshWidgets();
    }

    /** Without speed control the video plays at 1.0X. */
    public void setCanSpeed(boolean canSpeed) {
        this.canSpeed = canSpeed;
        // Playback is reset to 1.0 only when it is at another speed, so repeated calls do not call
        // setSpeed again. Re-enabling the speed control keeps 1.0.
        if (!canSpeed && speedIndex != 0) {
            speedIndex = 0;
            applySpeed();
        }
        refreshWidgets();
    }

    public void setLogo(String url) {
        // Null or empty hides the logo, and no Glide load is made.
        if (TextUtils.isEmpty(url)) {
            logo.setVisibility(GONE);
            return;
        }
        logo.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).into(logo);
    }

    private void applySpeed() {
        float speed = SPEEDS[speedIndex];
        setSpeed(speed);
        // The label shows the float as Java prints it, e.g. 1.25f gives "1.25X".
        speedBtn.setText(speed + "X");
    }

    @Override
    public void onVideoResume() {
        // While a check is due, resume calls, including lifecycle ones from the page, are ignored.
        if (!checkPass) {
            return;
        }
        super.onVideoResume();
    }

    @Override
    protected void clickStartIcon() {
        // A tap while playing pauses and is always allowed; a tap that would start or resume is
        // dropped while checkPass is false.
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START;
        if (!checkPass && !playing) {
            return;
        }
        super.clickStartIcon();
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        if (!canProgress) {
            // The super call picks the gesture first; clearing this afterwards drops only a
            // horizontal seek and leaves the other gesture flags as set.
            mChangePosition = false;
        }
    }

    // ---- views ----

    public TextView getCenterPlay() {
        return centerPlay;
    }

    public TextView getSpeenBtn() {
        return speedBtn;
    }

    public TextView getChangeAudioBtn() {
        return changeAudioBtn;
    }

    public TextView getVideoAnswerBtn() {
        return videoAnswerBtn;
    }

    // ---- listeners ----

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setOnClickNextCourseListener(OnClickNextCourseListener onClickNextCourseListener) {
        this.onClickNextCourseListener = onClickNextCourseListener;
    }

    public void setOnAnswerClickListener(AnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }

    public void setOnClickCenterListener(OnClickCenterPlayListener onClickCenterPlayListener) {
        this.onClickCenterPlayListener = onClickCenterPlayListener;
    }

    public void setOnPlayerActionListener(OnPlayerActionListener onPlayerActionListener) {
        this.onPlayerActionListener = onPlayerActionListener;
    }

    // ---- player events ----

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        // Runs after super, so the widgets reflect the new mCurrentState.
        refreshWidgets();
    }

    private void refreshWidgets() {
        // Guards calls that arrive before addWidgets has created the views.
        if (centerPlay == null) {
            return;
        }
        boolean idle = mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                || mCurrentState == CURRENT_STATE_ERROR;
        centerPlay.setVisibility(idle ? VISIBLE : GONE);
        // At completion the centre play button and, if a listener is set, the next-lesson button
        // show together; the 72 top margin puts the latter below the centre.
        nextCourseBtn.setVisibility(mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                && onClickNextCourseListener != null ? VISIBLE : GONE);
        // A disabled progress bar blocks dragging, while touchSurfaceMoveFullLogic blocks swipe
        // seeking.
        mProgressBar.setEnabled(canProgress);
        speedBtn.setEnabled(canSpeed);
    }

    @Override
    protected void onPlayerPrepared() {
        if (!checkPass) {
            // startPlayLogic itself is not gated, so the block is applied here once the video is
            // ready.
            onVideoPause();
        }
        if (onPlayerActionListener != null) {
            onPlayerActionListener.onPrepared();
        }
    }

    @Override
    protected void onPlayerUserPause() {
        if (onPlayerActionListener != null) {
            onPlayerActionListener.onPause();
        }
    }

    @Override
    protected void onPlayerUserResume() {
        if (onPlayerActionListener != null) {
            onPlayerActionListener.onResume();
        }
    }

    @Override
    protected void onFullscreenChanged(boolean fullscreen) {
        // The fullscreen change is made first and only then reported.
        super.onFullscreenChanged(fullscreen);
        if (onPlayerActionListener != null) {
            onPlayerActionListener.onFullscreen(fullscreen);
        }
    }

    @Override
    protected void onPlayerAutoComplete() {
        if (onPlayerActionListener != null) {
            onPlayerActionListener.onCompletion();
        }
    }

    @Override
    protected void onPlayerError() {
        if (onPlayerActionListener != null) {
            onPlayerActionListener.onError();
        }
    }

    // ---- VideoAllCallBack: events already reach OnPlayerActionListener above ----

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    /**
     * Every VideoAllCallBack method here is empty, so installing this player as its own callback
     * changes no behaviour; a page that needs these url-level events must install another
     * callback.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
    }
}
