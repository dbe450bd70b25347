/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:GSYVideoPlayer, 6.x/7.x line).
 * A plain stand-in: the real library is a native (ijkplayer) video renderer that can't be had here.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    /**
     * Leaves window full screen if a player of this activity is in it.
     *
     * @return true when a player was taken out of full screen
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = GSYBaseVideoPlayer.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYBaseVideoPlayer) child).exitWindowFullscreen();
                return true;
            }
        }
        return false;
    }
}
