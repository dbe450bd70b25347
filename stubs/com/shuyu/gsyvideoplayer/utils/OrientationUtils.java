/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu:GSYVideoPlayer, 6.x/7.x line).
 * A plain stand-in: the real library is a native (ijkplayer) video renderer that can't be had here.
 * Turning is done by click only: no orientation sensor is read, so setEnable is only remembered.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final GSYBaseVideoPlayer player;
    private boolean enable = true;
    private boolean land;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Turns the screen to landscape, or back to portrait when it is landscape. */
    public void resolveByClick() {
        land = !land;
        activity.setRequestedOrientation(land
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait if the screen was turned. */
    public void backToProtVideo() {
        if (land) {
            land = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** No sensor listener is held, so there is nothing to release. */
    public void releaseListener() {
    }
}
