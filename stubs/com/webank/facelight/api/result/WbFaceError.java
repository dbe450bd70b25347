// Stands in for the Tencent Cloud face verification SDK (WbCloudFaceVerifySdk,
// com.webank.facelight), which no registry serves.
package com.webank.facelight.api.result;

/** Why a verification did not pass: a domain and code, and a text fit to show the user. */
public class WbFaceError {

    private final String domain;

    private final String code;

    private final String desc;

    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
