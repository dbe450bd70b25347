/*
 * Stand-in for the koo96 download SDK (com.koo96.sdk; version not recorded in the app).
 * A plain stand-in for the vendor's download service: a small real downloader that fetches each
 * task's URL over HTTP(S) with OkHttp into the directory given to init. It does not decode or
 * decrypt the vendor's media codes, so a task's URL must be a plain http(s) address.
 */
package com.koo96.sdk;

/**
 * One download task. Status: 2 waiting (just added), 6 waiting (started again after a stop or
 * failure), 3 downloading, 4 finished, 5 failed, 8 stopped. Progress counts parts of 10000; speed is bytes per millisecond.
 */
public class DownloadInfo {

    public static final int STATUS_WAITING = 2;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_ERROR = 5;
    public static final int STATUS_QUEUED = 6;
    public static final int STATUS_STOPPED = 8;

    private final String id;
    private final String url;
    private final int type;
    final String fileName;
    volatile String path;
    volatile int status;
    volatile int progress;
    volatile long size;
    volatile float speed;

    DownloadInfo(String id, String url, int type, String fileName) {
        this.id = id;
        this.url = url;
        this.type = type;
        this.fileName = fileName;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /** As given to add: the app uses 2 for video, 3 for audio. */
    public int getType() {
        return type;
    }

    /** The file the task downloads into, or null before init. */
    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    /** Total size in bytes, 0 while unknown. */
    public long getSize() {
        return size;
    }

    public float getSpeed() {
        return speed;
    }
}
