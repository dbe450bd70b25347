/*
 * Installs the update APK once DownloadManager reports the download finished. onReceive looks up
 * the completed download's title by its id and acts only when it equals the title UpdateService
 * gives its request. It then stops UpdateService, checks that the file in the public Downloads
 * folder has this app's package name and the same signing certificates as the installed app, and
 * opens the system installer on it.
 */
package com.talrivel.saas.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.talrivel.saas.util.Constant;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && "android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
            // A missing download id falls back to 0, which matches no download, so the title comes
            // back null and nothing happens.
            String queryDownloadName = queryDownloadName(intent.getLongExtra("extra_download_id", 0), downloadManager);
            // This title is the one UpdateService sets on its request, which separates the update
            // from other downloads that finish.
            if (!TextUtils.isEmpty(queryDownloadName) && queryDownloadName.equals(Constant.APK_DOWNLOAD_NAME)) {
                context.stopService(new Intent(context, UpdateService.class));
                install(context);
            }
        }
    }

    private void install(Context context) {
        // The same fixed path UpdateService downloads to, so only that file is ever offered for
        // install.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Constant.APK_NAME);
        if (!file.exists()) {
            Logger.i("文件不存在", new Object[0]);
            return;
        }
        if (!matchesInstalledPackage(context, file)) {
            Logger.i("安装包校验失败", new Object[0]);
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(3);
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.talrivel.lezhizhe.provider", file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * The archive passes only if it parses, has at least one signature, uses this app's package
     * name, and its certificates form exactly the same set as the installed app's; comparing sets
     * ignores order and duplicates.
     */
    private boolean matchesInstalledPackage(Context context, File file) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the title column of the first row for the id and returns null when there is no row;
     * the cursor is closed in finally even when the query throws.
     */
    private String queryDownloadName(long downloadId, DownloadManager downloadManager) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        String name = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("title"));
            }
            return name;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
