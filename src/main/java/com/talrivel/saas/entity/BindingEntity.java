package com.talrivel.saas.entity;

/**
 * Reply of the bound-account query and the unbind call; no caller reads it yet.
 */
public class BindingEntity {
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
