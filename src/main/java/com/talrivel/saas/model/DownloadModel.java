package com.talrivel.saas.model;

import com.talrivel.saas.v2.download.utils.DownloadManagerUtils;

/**
 * Local download state for the download screens.
 */
public class DownloadModel {

    /**
     * 正在下载和等待下载的数量
     */
    public static int getDownloadingNum() {
        // The same unfinished tasks (downloading, waiting, stopped, failed) the downloading list shows.
        return DownloadManagerUtils.getInstance().getDownloadingInfo().size();
    }
}
