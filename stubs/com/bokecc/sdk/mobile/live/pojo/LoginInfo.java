/*
 * Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live; version not recorded in the app).
 * A plain stand-in for a live-video service that can't be had here: no server is asked and no video
 * is received; login is answered from the login details alone.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class LoginInfo {

    private String roomId;
    private String userId;
    private String viewerName;
    private String viewerToken;
    private String groupId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public String getViewerToken() {
        return viewerToken;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
