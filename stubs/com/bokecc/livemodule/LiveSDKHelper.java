/*
 * Stand-in for the CC live module (com.bokecc.livemodule, the vendor's player UI module; version not
 * recorded in the app). A plain stand-in for a live-video service that can't be had here: no video
 * is received or decoded.
 */
package com.bokecc.livemodule;

public class LiveSDKHelper {

    private static String groupId;

    /** The viewer group used for the rooms entered next. */
    public static void setGroupId(String id) {
        groupId = id;
    }
}
