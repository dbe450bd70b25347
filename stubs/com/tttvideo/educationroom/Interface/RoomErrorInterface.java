/*
 * Stand-in for the 3T classroom SDK (com.tttvideo.educationroom; version not recorded in the app).
 * A plain stand-in for a live-classroom service that can't be had here: no server is asked and no
 * audio or video flows; the room page only shows the room id and the marquee.
 */
package com.tttvideo.educationroom.Interface;

import android.app.Activity;
import android.widget.PopupWindow;

public interface RoomErrorInterface {

    void onRoomError(int errorCode);

    void onRoomExit(String msg);

    void onRoomSuccess(String msg);

    /** Asked for the room's share window; null means no share window. */
    PopupWindow showShareWindow(Activity activity, String title, String content, String titleUrl,
                                String imageUrl, String imagePath, String shareUrl);
}
