/*
 * Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live; version not recorded in the app).
 * A plain stand-in for a live-video service that can't be had here: no server is asked and no video
 * is received; login is answered from the login details alone.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {

    private final String name;

    public RoomInfo(String name) {
        this.name = name;
    }

    /** The room's title. No server is asked here, so it is the room id. */
    public String getName() {
        return name;
    }
}
