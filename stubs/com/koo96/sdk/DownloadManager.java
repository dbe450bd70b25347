/*
 * Stand-in for the koo96 download SDK (com.koo96.sdk; version not recorded in the app).
 * A plain stand-in for the vendor's download service: a small real downloader that fetches each
 * task's URL over HTTP(S) with OkHttp into the directory given to init. It does not decode or
 * decrypt the vendor's media codes, so a task's URL must be a plain http(s) address.
 */
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Static downloader. Tasks are kept in memory and in an index file in the download directory, so
 * they survive a restart (a task cut off by the restart comes back as stopped). The one status
 * listener is called on the main thread on every status change and about twice a second while a
 * task downloads.
 */
public final class DownloadManager {

    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    public interface OnDownloadStatusChangedListener {
        void onDownloadStatusChanged(DownloadInfo downloadInfo);
    }

    private static final String TAG = "koo96";
    private static final String INDEX_FILE = ".downloads";
    private static final long NOTIFY_INTERVAL_MS = 500;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** All tasks by id, in the order added; also the lock for every task change. */
    private static final Map<String, DownloadInfo> TASKS = new LinkedHashMap<>();
    private static final Map<String, Call> CALLS = new HashMap<>();
    private static File dir;
    private static volatile OnDownloadStatusChangedListener listener;

    private DownloadManager() {
    }

    /** Makes the download directory and loads its tasks, then reports on the main thread. */
    public static void init(final String path, final OnDownloaderInitCompleteListener initListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File d = new File(path);
                if (!d.isDirectory() && !d.mkdirs()) {
                    final Exception e = new IOException("cannot create " + path);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            initListener.onError(e);
                        }
                    });
                    return;
                }
                synchronized (TASKS) {
                    if (!d.equals(dir)) {
                        dir = d;
                        load();
                    }
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        initListener.onComplete();
                    }
                });
            }
        }, "koo96-init").start();
    }

    public static void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener l) {
        listener = l;
    }

    /**
     * Adds a task for url and queues it at once (status 2, waiting for a worker); returns its id.
     * threads is kept for the signature: each task downloads on one connection.
     */
    public static String add(String url, int type, int threads) {
        String id = UUID.randomUUID().toString().replace("-", "");
        final DownloadInfo info = new DownloadInfo(id, url, type, id + extension(url, type));
        synchronized (TASKS) {
            info.status = DownloadInfo.STATUS_WAITING;
            if (dir != null) {
                info.path = new File(dir, info.fileName).getPath();
            }
            TASKS.put(id, info);
            save();
        }
        changed(info);
        queue(info);
        return id;
    }

    /** Queues a stopped or failed task again (status 6); it downloads (3) when a worker is free. */
    public static void start(String id) {
        DownloadInfo info;
        synchronized (TASKS) {
            info = TASKS.get(id);
            if (info == null || (info.status != DownloadInfo.STATUS_STOPPED
                    && info.status != DownloadInfo.STATUS_ERROR)) {
                return;
            }
            info.status = DownloadInfo.STATUS_QUEUED;
            save();
        }
        changed(info);
        queue(info);
    }

    private static void queue(final DownloadInfo info) {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        });
    }

    /** Stops a waiting, queued or running task (status 8); start continues it. */
    public static void stop(String id) {
        DownloadInfo info;
        synchronized (TASKS) {
            info = TASKS.get(id);
            if (info == null || (info.status != DownloadInfo.STATUS_WAITING
                    && info.status != DownloadInfo.STATUS_QUEUED
                    && info.status != DownloadInfo.STATUS_DOWNLOADING)) {
                return;
            }
            info.status = DownloadInfo.STATUS_STOPPED;
            info.speed = 0;
            Call call = CALLS.remove(id);
            if (call != null) {
                call.cancel();
            }
            save();
        }
        changed(info);
    }

    /** Removes the task and its file. */
    public static void delete(String id) {
        DownloadInfo info;
        synchronized (TASKS) {
            info = TASKS.remove(id);
            if (info == null) {
                return;
            }
            Call call = CALLS.remove(id);
            if (call != null) {
                call.cancel();
            }
            save();
        }
        if (info.path != null && !new File(info.path).delete()) {
            Log.i(TAG, "no file to delete for " + id);
        }
    }

    /** A new list of all tasks; the items are the live task objects the listener reports. */
    public static List<DownloadInfo> listDownloadInfo() {
        synchronized (TASKS) {
            return new ArrayList<>(TASKS.values());
        }
    }

    private static void download(DownloadInfo info) {
        File file;
        long have;
        Call call;
        synchronized (TASKS) {
            boolean queued = info.status == DownloadInfo.STATUS_WAITING || info.status == DownloadInfo.STATUS_QUEUED;
            if (!queued || TASKS.get(info.getId()) != info) {
                return;
            }
            if (info.path == null && dir != null) {
                info.path = new File(dir, info.fileName).getPath();
            }
            info.status = DownloadInfo.STATUS_DOWNLOADING;
            if (info.path == null) {
                fail(info, "download directory not set: call init first");
                return;
            }
            file = new File(info.path);
            have = file.isFile() ? file.length() : 0;
            Request.Builder request = new Request.Builder();
            try {
                request.url(info.getUrl());
            } catch (RuntimeException e) {
                fail(info, "not an http(s) url: " + info.getUrl());
                return;
            }
            if (have > 0) {
                request.header("Range", "bytes=" + have + "-");
            }
            call = CLIENT.newCall(request.build());
            CALLS.put(info.getId(), call);
            save();
        }
        changed(info);

        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            boolean append = have > 0 && response.code() == 206;
            long done = append ? have : 0;
            long length = body.contentLength();
            info.size = length >= 0 ? done + length : 0;
            byte[] buffer = new byte[8192];
            long lastTime = SystemClock.uptimeMillis();
            long lastDone = done;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastTime >= NOTIFY_INTERVAL_MS) {
                        info.speed = (done - lastDone) / (float) (now - lastTime);
                        info.progress = info.size > 0 ? (int) (done * 10000 / info.size) : 0;
                        lastTime = now;
                        lastDone = done;
                        changed(info);
                    }
                }
            }
            synchronized (TASKS) {
                CALLS.remove(info.getId());
                if (info.status != DownloadInfo.STATUS_DOWNLOADING || TASKS.get(info.getId()) != info) {
                    return;
                }
                info.size = done;
                info.progress = 10000;
                info.speed = 0;
                info.status = DownloadInfo.STATUS_FINISHED;
                save();
            }
            changed(info);
        } catch (IOException e) {
            synchronized (TASKS) {
                CALLS.remove(info.getId());
                // Stopped or deleted meanwhile: that change was already reported.
                if (info.status != DownloadInfo.STATUS_DOWNLOADING || TASKS.get(info.getId()) != info) {
                    return;
                }
                fail(info, e.toString());
            }
        }
    }

    /** Marks a running task failed and reports it. Called holding the lock. */
    private static void fail(DownloadInfo info, String why) {
        Log.w(TAG, "download " + info.getId() + " failed: " + why);
        info.status = DownloadInfo.STATUS_ERROR;
        info.speed = 0;
        save();
        changed(info);
    }

    private static void changed(final DownloadInfo info) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadStatusChangedListener l = listener;
                if (l != null) {
                    l.onDownloadStatusChanged(info);
                }
            }
        });
    }

    private static String extension(String url, int type) {
        String path = url == null ? "" : url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && path.length() - dot <= 5 && path.substring(dot + 1).matches("[A-Za-z0-9]+")) {
            return path.substring(dot);
        }
        return type == 3 ? ".mp3" : ".mp4";
    }

    // ---- the index file: one task a line, tab-separated: id type status size progress file url ----

    /** Called holding the lock. */
    private static void load() {
        TASKS.clear();
        File index = new File(dir, INDEX_FILE);
        if (!index.isFile()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(index), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\t", 7);
                if (f.length < 7) {
                    continue;
                }
                DownloadInfo info = new DownloadInfo(f[0], f[6], Integer.parseInt(f[1]), f[5]);
                int status = Integer.parseInt(f[2]);
                boolean cutOff = status == DownloadInfo.STATUS_WAITING
                        || status == DownloadInfo.STATUS_QUEUED
                        || status == DownloadInfo.STATUS_DOWNLOADING;
                info.status = cutOff ? DownloadInfo.STATUS_STOPPED : status;
                info.size = Long.parseLong(f[3]);
                info.progress = Integer.parseInt(f[4]);
                info.path = new File(dir, info.fileName).getPath();
                TASKS.put(info.getId(), info);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot read " + index, e);
        }
    }

    /** Called holding the lock. */
    private static void save() {
        if (dir == null) {
            return;
        }
        File index = new File(dir, INDEX_FILE);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(index), StandardCharsets.UTF_8)) {
            for (DownloadInfo info : TASKS.values()) {
                writer.write(info.getId() + "\t" + info.getType() + "\t" + info.status + "\t" + info.size
                        + "\t" + info.progress + "\t" + info.fileName + "\t" + info.getUrl() + "\n");
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + index, e);
        }
    }
}
