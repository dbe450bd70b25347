/*
 * Starts and binds the download service and hands out its binder as an ImplDownloadService through
 * one shared instance. getInstance builds the instance on first call, and the constructor starts
 * the service if it is not running and binds to it in either case. The binder reaches
 * downloadService only when onServiceConnected fires, so getDownloadService returns null until
 * then. isServiceWork scans running services by class name, and stopService uses it to skip
 * unbinding and stopping when the service is not running.
 */
package com.talrivel.saas.binder;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.talrivel.saas.course96k.service.MyDownLoadService;
import com.talrivel.saas.service.ImplDownloadService;

import java.util.List;

public class DownloadBinder {
    private Context mContext;
    private ImplDownloadService downloadService;
    private MyDownloadConn myDownloadConn;
    private static DownloadBinder instance;

    public DownloadBinder(Context context) {
        this.mContext = context;
        startDownloadService(mContext);
    }

    public static DownloadBinder getInstance(Context context) {
        // The lock keeps two threads from both building an instance; the context of the first
        // caller is kept for every later call.
        synchronized (DownloadBinder.class){
            if (instance == null) {
                instance = new DownloadBinder(context);
            }
        }
        return instance;

    }

    public ImplDownloadService getDownloadService() {
        return downloadService;
    }

    public void setDownloadService(ImplDownloadService downloadService) {
        this.downloadService = downloadService;
    }

    private void startDownloadService(Context context) {
        // When the service is not running it is started as well as bound, so it stays running
        // after the binding ends; BIND_AUTO_CREATE on both paths creates it if needed.
        if (!isServiceWork(context, MyDownLoadService.class.getName())) {
            Intent intent = new Intent(context, MyDownLoadService.class);
            intent.setAction("STOP.SERVICE.NSKDOWNLOADSERVICE");
            context.startService(intent);
            myDownloadConn = new MyDownloadConn();
            context.bindService(intent, myDownloadConn, Context.BIND_AUTO_CREATE);
        } else {
            // On first construction the connection is still null, so one is created before binding
            // to the already running service.
            if (myDownloadConn != null) {
                // An existing connection is unbound first and then bound again below with the same
                // object.
                context.unbindService(myDownloadConn);
            } else {
                myDownloadConn = new MyDownloadConn();
            }
            Intent intent = new Intent(context, MyDownLoadService.class);
            context.bindService(intent, myDownloadConn, Context.BIND_AUTO_CREATE);
        }


    }

    /**
     * 停止下载的服务
     */
    public void stopService() {
        if (!isServiceWork(mContext, MyDownLoadService.class.getName())) {
            return;
        }
        if (myDownloadConn != null) {
            Intent intent = new Intent(mContext, MyDownLoadService.class);
            mContext.unbindService(myDownloadConn);
            mContext.stopService(intent);
            Log.i("zqdown", "停止下载服务并且解绑!");
        }


    }

    /**
     * 判断服务是否开启
     */
    public boolean isServiceWork(Context context, String className) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(100);
        if (runningService.size() <= 0) {
            return false;
        }
        // Only the first 100 services reported are compared, each by exact class name, and the
        // first match ends the scan; an empty list gives false.
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(className)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    class MyDownloadConn implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast throws ClassCastException unless the service returns an ImplDownloadService
            // as its binder.
            downloadService = (ImplDownloadService) service;
        }
    }

}
