package com.talrivel.saas.entity;

/**
 * Reply of the contract-signing status check; no caller reads it yet.
 */
public class CheckContractEntity {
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
