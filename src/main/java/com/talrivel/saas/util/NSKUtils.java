package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.constant.Address;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a lesson's play code (the material's playUrl) into an address the players can open.
 * Online codes are resolved by the backend: POST {@link #RESOLVE_PATH} with the form fields code
 * and isAudio, answered with {"success":true,"entity":{"url":"..."}} (or success false and a
 * message). A downloaded lesson is found among the downloader's finished tasks. Every result is
 * delivered on the main thread.
 */
public class NSKUtils {

    public static final String RESOLVE_PATH = "api/play/resolveCode";

    private static final String TAG = "NSKUtils";
    private static final String RESOLVE_ERROR = "播放地址获取失败";

    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String url);

        void nskStandardError(String msg);
    }

    public interface NskLocalVideoResultUrlListener {
        void nskLocalVideoResultUrl(String url);
    }

    public interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String audioUrl);

        void nskAudioResultError();
    }

    /**
     * On success msgOrUrl and url are both the resolved address; on failure msgOrUrl is the error
     * message and url is null.
     */
    public interface OnMediaUrlResultListener {
        void onMediaUrlResult(boolean isSuccess, String msgOrUrl, String url);
    }

    private interface Result {
        void success(String url);

        void failure(String msg);
    }

    private static volatile NSKUtils instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new DuipiBaseUrlInterceptor())
            .build();

    public static NSKUtils getInstance() {
        if (instance == null) {
            synchronized (NSKUtils.class) {
                if (instance == null) {
                    instance = new NSKUtils();
                }
            }
        }
        return instance;
    }

    private NSKUtils() {
    }

    /** Resolves a video code for online play. */
    public void setNskStandardResultUrlListener(final NskStandardResultUrlListener listener, String code) {
        resolve(code, false, new Result() {
            @Override
            public void success(String url) {
                listener.nskStandardResultUrl(url);
            }

            @Override
            public void failure(String msg) {
                listener.nskStandardError(msg);
            }
        });
    }

    /** Resolves an audio code for online play. */
    public void setNskAudioResultUrlListener(final NskAudioResultUrlListener listener, String code) {
        resolve(code, true, new Result() {
            @Override
            public void success(String url) {
                listener.nskAudioResultUrl(url);
            }

            @Override
            public void failure(String msg) {
                listener.nskAudioResultError();
            }
        });
    }

    /**
     * Gives the file of a finished download of this code. Nothing is reported when there is none
     * (the offline list offers only finished downloads).
     */
    public void setNskLocalVideoResultUrlListener(final NskLocalVideoResultUrlListener listener, String code) {
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            final String path = info.getPath();
            if (info.getStatus() == DownloadInfo.STATUS_FINISHED && TextUtils.equals(code, info.getUrl())
                    && path != null && new File(path).isFile()) {
                main.post(() -> listener.nskLocalVideoResultUrl(path));
                return;
            }
        }
        Log.w(TAG, "no finished download for code " + code);
    }

    /**
     * Resolves a code for the audio player and the directory. standard is true at every caller
     * and changes nothing here; isAudio goes to the backend.
     */
    public void getPlayUrl(final OnMediaUrlResultListener listener, String code, boolean standard, boolean isAudio) {
        resolve(code, isAudio, new Result() {
            @Override
            public void success(String url) {
                listener.onMediaUrlResult(true, url, url);
            }

            @Override
            public void failure(String msg) {
                listener.onMediaUrlResult(false, msg, null);
            }
        });
    }

    private void resolve(String code, boolean isAudio, final Result result) {
        if (TextUtils.isEmpty(code)) {
            main.post(() -> result.failure("播放码为空"));
            return;
        }
        Request request = new Request.Builder()
                .url(Address.HOST + RESOLVE_PATH)
                .post(new FormBody.Builder()
                        .add("code", code)
                        .add("isAudio", String.valueOf(isAudio))
                        .build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "resolve failed", e);
                main.post(() -> result.failure(RESOLVE_ERROR));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String url = null;
                String msg = RESOLVE_ERROR;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        JSONObject json = new JSONObject(body.string());
                        JSONObject entity = json.optJSONObject("entity");
                        if (json.optBoolean("success") && entity != null) {
                            url = entity.optString("url", null);
                        } else {
                            msg = json.optString("message", RESOLVE_ERROR);
                        }
                    }
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "resolve answer unreadable", e);
                }
                final String found = url;
                final String error = msg;
                main.post(() -> {
                    if (!TextUtils.isEmpty(found)) {
                        result.success(found);
                    } else {
                        result.failure(error);
                    }
                });
            }
        });
    }
}
