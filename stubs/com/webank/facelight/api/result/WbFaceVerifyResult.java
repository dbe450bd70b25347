// Stands in for the Tencent Cloud face verification SDK (WbCloudFaceVerifySdk,
// com.webank.facelight), which no registry serves.
package com.webank.facelight.api.result;

/** The outcome of one verification session. */
public class WbFaceVerifyResult {

    private final boolean success;

    private final String orderNo;

    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String orderNo, WbFaceError error) {
        this.success = success;
        this.orderNo = orderNo;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public WbFaceError getError() {
        return error;
    }
}
