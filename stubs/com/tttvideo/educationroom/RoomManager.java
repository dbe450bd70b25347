/*
 * Stand-in for the 3T classroom SDK (com.tttvideo.educationroom; version not recorded in the app).
 * A plain stand-in for a live-classroom service that can't be had here: no server is asked and no
 * audio or video flows; the room page only shows the room id and the marquee.
 */
package com.tttvideo.educationroom;

/**
 * Room settings for the next room page, and the two kinds of room callbacks the page reports to:
 * entered, left, and errors.
 */
public class RoomManager {

    /** The older callback kind; every method is optional. */
    public interface RoomErrorInterface {

        default void getLiveInfoError(int roomId, int code, Throwable e) {
        }

        default void getLiveInfoError(int code, String errorMessage) {
        }

        default void roomErrorCallback(int code, String msg) {
        }

        /** Live state changes, with a Constants.LIVE_* code. */
        default void onLiveStat(int code, String msg) {
        }

        default void setBackDuration(long duration) {
        }
    }

    private static final RoomManager INSTANCE = new RoomManager();

    private String horseRaceLamp;
    private int marqueeSizeSp;
    private String marqueeColor;
    private com.tttvideo.educationroom.Interface.RoomErrorInterface roomErrorInterface;
    private RoomErrorInterface roomCallback;

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    /** The marquee text shown over the next room; cleared when that room is left. */
    public void setHorseRaceLamp(String text) {
        horseRaceLamp = text;
    }

    public void setMarqueeConfig(int sizeSp, String color) {
        marqueeSizeSp = sizeSp;
        marqueeColor = color;
    }

    public void setRoomErrorInterface(com.tttvideo.educationroom.Interface.RoomErrorInterface roomErrorInterface) {
        this.roomErrorInterface = roomErrorInterface;
    }

    public void setRoomErrorInterface(RoomErrorInterface roomCallback) {
        this.roomCallback = roomCallback;
    }

    String getHorseRaceLamp() {
        return horseRaceLamp;
    }

    int getMarqueeSizeSp() {
        return marqueeSizeSp;
    }

    String getMarqueeColor() {
        return marqueeColor;
    }

    void roomEntered(String roomId) {
        if (roomErrorInterface != null) {
            roomErrorInterface.onRoomSuccess(roomId);
        }
        if (roomCallback != null) {
            roomCallback.onLiveStat(com.tttvideo.educationroom.constant.Constants.LIVE_START_SUCCESS, roomId);
        }
    }

    void roomLeft(String roomId) {
        horseRaceLamp = null;
        marqueeSizeSp = 0;
        marqueeColor = null;
        if (roomErrorInterface != null) {
            roomErrorInterface.onRoomExit(roomId);
        }
        if (roomCallback != null) {
            roomCallback.onLiveStat(com.tttvideo.educationroom.constant.Constants.LIVE_STOP_SUCCESS, roomId);
        }
    }

    void roomFailed(int code, String msg) {
        if (roomErrorInterface != null) {
            roomErrorInterface.onRoomError(code);
        }
        if (roomCallback != null) {
            roomCallback.roomErrorCallback(code, msg);
            roomCallback.getLiveInfoError(code, msg);
        }
    }
}
