/*
 * Holds a reply's success flag, numeric code and message, set and read through plain accessors;
 * nothing else of the reply is kept.
 */
package com.talrivel.saas.tencentface;

/**
 * Response of api/user/checkFaceNum and api/user/saveAppFaceInspectResult; only the outcome
 * fields are read.
 */
public class FaceCheckVerifyEntity {
    /**
     * When unset, success stays false and code stays 0, so a reply missing them reads as a
     * failure.
     */
    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
