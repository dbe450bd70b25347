package com.talrivel.saas.entity;

/**
 * A download in progress.
 */
public class DownloadingNewEntity {
    private String downloadId;
    private String catalogName;
    private boolean video; // false for audio
    private boolean showDel; // the check button shows in delete mode
    private boolean check;
    private int progress; // hundredths of a percent (0..10000)
    private long size; // bytes
    private int status; // 2 waiting, 3 downloading, 5 failed, 6/8 paused

    public String getDownloadId() {
        return downloadId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public boolean isCheck() {
        return check;
    }

    public int getProgress() {
        return progress;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }
}
