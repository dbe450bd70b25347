/*
 * Uploads a file as a multipart form for the signed-in user and reports the outcome to every
 * registered listener. uploadLog reads the user id, phone, shop name and app version. It builds a
 * signed parameter map through ParameterUtils and posts the file with those fields. The request
 * runs on the io scheduler, and results come back on the main thread. A lazily created singleton
 * holds the listener list, which registration and every upload share. Listeners are notified in
 * the same way for a missing login, a server result and a failure.
 */
package com.talrivel.saas.util;

import android.support.annotation.NonNull;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.ImgEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 类介绍：文件上传工具
 */
public class LogUploadUtils {
    /**
     * volatile ensures a thread that sees a non-null instance also sees it fully constructed,
     * which the double-checked lock below depends on.
     */
    private static volatile LogUploadUtils instance;

    /**
     * Created on the first addOnUploadListener and null until then; every notification loop checks
     * for that.
     */
    private List<OnUploadListener> onUploadListeners;

    private LogUploadUtils() {
    }

    /**
     * The unsynchronised check skips the lock after first creation; the second check inside the
     * lock stops two racing threads from each building an instance.
     */
    public static LogUploadUtils getInstance() {
        if (instance == null) {
            synchronized (LogUploadUtils.class) {
                if (instance == null) {
                    instance = new LogUploadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 文件上传
     */
    public void uploadLog(File file) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // A user id of 0 counts as not logged in: each non-null listener gets isSuccess false with
        // a login prompt, and no request is sent.
        if (userId == 0) {
            if (onUploadListeners != null) {
                for (int i = 0, size = onUploadListeners.size(); i < size; i++) {
                    OnUploadListener listener = onUploadListeners.get(i);
                    if (listener != null) {
                        listener.onUploaded(false, "请登陆后操作", file);
                    }
                }
            }
            return;
        }
        String username = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_MOBILE);
        String shopName = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.SHOP_NAME);
        String appVersion = VersionUtils.getVersionName();
        // The four values put here are repeated as form fields below, so a change to one list has
        // to be mirrored in the other.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("userName", username);
        ParameterUtils.putParams("tenantName", shopName);
        ParameterUtils.putParams("appVersion", appVersion);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The timestamp comes from the same map that is signed, so the sent timestamps field
        // matches the value covered by sign.
        String time = params.get(Constant.TIME_STAMP);
        // The file part is sent as multipart/form-data under the field fileupload, using the
        // file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("privateKey", "YOUR_PRIVATE_KEY")
                .addFormDataPart("sign", ParameterUtils.getSign(params))
                .addFormDataPart("timestamps", time)
                .addFormDataPart("userId", String.valueOf(userId))
                .addFormDataPart("userName", username)
                .addFormDataPart("tenantName", shopName)
                .addFormDataPart("appVersion", appVersion)
                .addFormDataPart("fileupload", file.getName(), requestFile);
        MultipartBody body = builder.build();
        // A new CompositeDisposable per upload holds only this subscription; each terminal
        // callback clears it, which disposes the subscription once a result or an error has been
        // delivered.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(uploadErrorLog(body)
                .subscribe(result -> {
                    compositeDisposable.clear();
                    // Each non-null listener gets the server's success flag and message plus the
                    // original file, so a listener can tell which upload finished.
                    if (onUploadListeners != null) {
                        for (int i = 0, size = onUploadListeners.size(); i < size; i++) {
                            OnUploadListener listener = onUploadListeners.get(i);
                            if (listener != null) {
                                listener.onUploaded(result.isSuccess(), result.getMessage(), file);
                            }
                        }
                    }
                }, throwable -> {
                    compositeDisposable.clear();
                    // Network and parse errors end here; listeners get isSuccess false and the
                    // throwable's message, which may be null.
                    Log.e("demoError", "文件上传异常：" + throwable.getMessage());
                    if (onUploadListeners != null) {
                        for (int i = 0, size = onUploadListeners.size(); i < size; i++) {
                            OnUploadListener listener = onUploadListeners.get(i);
                            if (listener != null) {
                                listener.onUploaded(false, throwable.getMessage(), file);
                            }
                        }
                    }
                }));
    }

    /**
     * 上传错误日志
     */
    private Observable<ImgEntity> uploadErrorLog(MultipartBody body) {
        // subscribeOn(io) keeps the request off the main thread; observeOn(mainThread) delivers
        // results and errors on the UI thread, where listeners run.
        return RetrofitUtil.getDemoApi()
                .uploadErrorLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Duplicates are allowed, so registering the same listener twice makes it fire twice per
     * upload.
     */
    public void addOnUploadListener(@NonNull OnUploadListener listener) {
        if (onUploadListeners == null) {
            onUploadListeners = new ArrayList<>();
        }
        onUploadListeners.add(listener);
    }

    /**
     * List.remove(Object) drops only the first equal entry, so a listener added twice stays
     * registered once; any exception is caught and printed, not thrown.
     */
    public void removeOnUploadListener(@NonNull OnUploadListener listener) {
        try {
            if (onUploadListeners != null && !onUploadListeners.isEmpty()) {
                onUploadListeners.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the list object but empties it, so later uploads notify nobody until a listener is
     * added again.
     */
    public void clearOnUploadListener() {
        if (onUploadListeners != null) {
            onUploadListeners.clear();
        }
    }

    public interface OnUploadListener {
        /**
         * 文件上传结果回调
         */
        void onUploaded(boolean isSuccess, String message, File file);
    }
}
