/*
 * Starts the update download handed in by the downloadUrl extra. onStartCommand passes the url to
 * startDownload, which deletes any earlier APK at the fixed Downloads path and enqueues a
 * DownloadManager request with the title that DownloadCompleteReceiver matches on completion.
 */
package com.talrivel.saas.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.talrivel.saas.util.Constant;

import java.io.File;

public class UpdateService extends Service {
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            startDownload(intent.getStringExtra("downloadUrl"));
        }
        // 1 is START_STICKY; a sticky restart may deliver a null intent, which the check above
        // skips.
        return 1;
    }

    private void startDownload(String downloadUrl) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Constant.APK_NAME);
        // Removing an earlier file keeps the fixed path that DownloadCompleteReceiver opens free
        // for the new download.
        if (file.exists()) {
            file.delete();
        } else {
            Logger.i("文件不存在", new Object[0]);
        }
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // DownloadCompleteReceiver compares this title to pick out the update among finished
        // downloads.
        request.setTitle(Constant.APK_DOWNLOAD_NAME);
        request.setDescription("新版本下载中");
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Constant.APK_NAME);
        request.allowScanningByMediaScanner();
        // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification shows during the download
        // and stays after it completes.
        request.setNotificationVisibility(1);
        downloadManager.enqueue(request);
        Toast.makeText(this, "后台下载中，请稍候...", Toast.LENGTH_SHORT).show();
    }
}
