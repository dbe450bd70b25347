// Stands in for the Tencent Cloud face verification SDK (WbCloudFaceVerifySdk,
// com.webank.facelight), which no registry serves.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceVerifyResult;

/** Told on the main thread how the verification ended. */
public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
