package com.talrivel.saas.entity;

/**
 * Reply of the purchase-record and package-activation calls; no caller reads it yet.
 */
public class ActivationEntity {
    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
