package com.talrivel.saas.tencentface;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.FaceVerifyLoginListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;

/**
 * Runs one live face verification and ends in exactly one of onResponse (passed, with the
 * session's order number) or onFailure (with a text fit for a toast), on the main thread.
 * checkFaceVerify(false, false) is the user's own certification (personal center, certificate);
 * (faceChecked, true) is the check that gates study.
 */
public abstract class WbCloudFaceVerifyHelper {

    /** Input keys of the session. */
    private static final String KEY_FACE_CHECKED = "faceChecked";

    private static final String KEY_STUDY_CHECK = "studyCheck";

    private static final String DEFAULT_FAILURE = "人脸核身失败";

    private final Activity activity;

    public WbCloudFaceVerifyHelper(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onResponse(String result);

    protected abstract void onFailure(String reason);

    public void checkFaceVerify(boolean faceChecked, boolean studyCheck) {
        Bundle data = new Bundle();
        data.putBoolean(KEY_FACE_CHECKED, faceChecked);
        data.putBoolean(KEY_STUDY_CHECK, studyCheck);
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        sdk.initSdk(activity, data, new FaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                sdk.startWbFaceVerifySdk(activity, result -> finish(result));
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                onFailure(describe(error));
            }
        });
    }

    private void finish(WbFaceVerifyResult result) {
        if (result != null && result.isSuccess()) {
            onResponse(result.getOrderNo());
        } else {
            onFailure(describe(result == null ? null : result.getError()));
        }
    }

    private static String describe(WbFaceError error) {
        if (error == null || TextUtils.isEmpty(error.getDesc())) {
            return DEFAULT_FAILURE;
        }
        return error.getDesc();
    }
}
