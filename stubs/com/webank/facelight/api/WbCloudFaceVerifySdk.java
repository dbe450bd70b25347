// Stands in for the Tencent Cloud face verification SDK (WbCloudFaceVerifySdk,
// com.webank.facelight), which no registry serves. A plain stand-in for the verification service:
// it verifies no one. Every session is refused, so every check it guards stays closed.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.api.listeners.FaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;

public class WbCloudFaceVerifySdk {

    /** The refusal shown to the user. */
    public static final String REFUSAL = "人脸核身服务不可用";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Opens a session for the input in data; always refused. */
    public void initSdk(Context context, Bundle data, FaceVerifyLoginListener listener) {
        mainHandler.post(() -> listener.onLoginFailed(refusal()));
    }

    /** Runs the verification of an open session; always refused. */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        mainHandler.post(() -> listener.onFinish(new WbFaceVerifyResult(false, null, refusal())));
    }

    private static WbFaceError refusal() {
        return new WbFaceError("StandIn", "-1", REFUSAL, "no face verification service here");
    }
}
