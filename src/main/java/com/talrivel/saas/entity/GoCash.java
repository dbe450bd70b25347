package com.talrivel.saas.entity;

/**
 * Reply of withdrawing the question-answer earnings; no caller reads it yet.
 */
public class GoCash {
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
