/*
 * Android service that components start or bind to for download status updates. On creation it
 * registers itself for the download SDK's status callback and forwards each DownloadInfo to
 * listeners added on the instance obtained through the binder. It returns START_STICKY, so the
 * system may recreate it after killing it.
 */
package com.talrivel.saas.v2.download.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service implements DownloadManager.OnDownloadStatusChangedListener {
    private final IBinder binder = new DownloadBinder();
    private String downloadId;
    private List<DownloadStatusListener> listeners;

    public DownloadService() {
    }

    public static void start(Context context){
        context.startService(new Intent(context,DownloadService.class));
    }

    /**
     * Starts the service with a downloadId extra, which onStartCommand copies into downloadId; a
     * plain start call or a sticky restart sets that field to null.
     */
    public static void addTask(Context context,String downloadId){
        Intent intent = new Intent(context,DownloadService.class);
        intent.putExtra("downloadId",downloadId);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // DownloadManagerUtils passes itself to this same static setter once SDK initialisation
        // completes.
        DownloadManager.setOnDownloadStatusChangedListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart delivers a null intent
        downloadId = intent != null ? intent.getStringExtra("downloadId") : null;

        return START_STICKY;
    }

    @Override
    public void onDownloadStatusChanged(DownloadInfo downloadInfo) {
        // Walks the live list, so a listener must not add or remove listeners inside its callback;
        // null entries are skipped.
        if (listeners != null){
            for (DownloadStatusListener l:listeners) {
                if (l != null)
                    l.onDownloadStatus(downloadInfo);
            }
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Local binder: a client in the same process casts the IBinder to this type and calls
     * getService for direct method access.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService(){
            return DownloadService.this;
        }
    }//DownloadBinder

    public void addOnDownloadStatusListener(DownloadStatusListener l){
        if (listeners == null){
            listeners = new ArrayList<>();
        }
        listeners.add(l);
    }

    public void removeOnDownloadStatusListener(DownloadStatusListener l){
        if (listeners != null){
            listeners.remove(l);
        }
    }

    public void clearOnDownloadStatusListener(){
        if (listeners != null)
            listeners.clear();
    }
}
