// Stands in for the Tencent Cloud face verification SDK (WbCloudFaceVerifySdk,
// com.webank.facelight), which no registry serves.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

/** Told on the main thread whether the service accepted the session. */
public interface FaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
