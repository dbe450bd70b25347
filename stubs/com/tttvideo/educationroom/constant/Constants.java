/*
 * Stand-in for the 3T classroom SDK (com.tttvideo.educationroom; version not recorded in the app).
 * A plain stand-in for a live-classroom service that can't be had here: no server is asked and no
 * audio or video flows; the room page only shows the room id and the marquee.
 */
package com.tttvideo.educationroom.constant;

public class Constants {

    public static final int LIVE_START_SUCCESS = 1;
    public static final int LIVE_STOP_SUCCESS = 2;
    public static final int LIVE_START_FAIL = 3;
    public static final int LIVE_STOP_FAIL = 4;

    /** Room error: the room id or user id given to the room page is empty. */
    public static final int ERROR_ROOM_PARAMS = 101;
}
