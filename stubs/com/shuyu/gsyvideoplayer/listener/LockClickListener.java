/*
 * Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu:GSYVideoPlayer, 6.x/7.x line).
 * A plain stand-in: the real library is a native (ijkplayer) video renderer that can't be had here.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    /** The full-screen lock button was tapped; lock is the new state. */
    void onClick(View view, boolean lock);
}
