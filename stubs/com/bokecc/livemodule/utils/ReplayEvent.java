/*
 * Stand-in for the CC live module (com.bokecc.livemodule, the vendor's player UI module; version not
 * recorded in the app). A plain stand-in for a live-video service that can't be had here: no video
 * is received or decoded.
 */
package com.bokecc.livemodule.utils;

/**
 * Posted on EventBus while a replay (or a live room) plays. The receivers count watch time:
 * 1 starts a session, 2 resumes, 3 pauses, 4 ends it; the error codes are not counted.
 */
public class ReplayEvent {

    public static final int CODE_OPEN_SUCCESS = 1;
    public static final int CODE_PLAY_RESUME = 2;
    public static final int CODE_PLAY_PAUSE = 3;
    public static final int CODE_CLOSE_SUCCESS = 4;
    public static final int CODE_OPEN_ERROR = 5;
    public static final int CODE_CLOSE_ERROR = 6;
    public static final int CODE_PLAY_ERROR = 7;

    private final int status;

    public ReplayEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
