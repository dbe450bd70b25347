/*
 * Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live; version not recorded in the app).
 * A plain stand-in for a live-video service that can't be had here: no server is asked and no video
 * is received; login is answered from the login details alone.
 */
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private final Handler main = new Handler(Looper.getMainLooper());
    private RoomInfo roomInfo;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    /**
     * Logs into a live room. The answer comes later on the main thread: onLogin with the room and
     * viewer made from loginInfo, or onException when the room id or user id is empty.
     */
    public void startLogin(final LoginInfo loginInfo, final DWLiveLoginListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(loginInfo.getRoomId())) {
                    listener.onException(new DWLiveException("roomId is empty"));
                    return;
                }
                if (TextUtils.isEmpty(loginInfo.getUserId())) {
                    listener.onException(new DWLiveException("userId is empty"));
                    return;
                }
                roomInfo = new RoomInfo(loginInfo.getRoomId());
                Viewer viewer = new Viewer(loginInfo.getViewerName());
                listener.onLogin(new TemplateInfo(), viewer, roomInfo, new PublishInfo());
            }
        });
    }

    /** The room of the last successful login, or null. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
