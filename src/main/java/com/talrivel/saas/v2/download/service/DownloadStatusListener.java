/*
 * Callback through which DownloadService forwards each download status change.
 */
package com.talrivel.saas.v2.download.service;

import com.koo96.sdk.DownloadInfo;

public interface DownloadStatusListener {
    /**
     * 回调下载状态
     */
    void onDownloadStatus(DownloadInfo downloadInfo);
}
