/*
 * Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live; version not recorded in the app).
 * A plain stand-in for a live-video service that can't be had here: no server is asked and no video
 * is received; login is answered from the login details alone.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

public class ReplayLoginInfo extends LoginInfo {

    private String liveId;
    private String recordId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
