package com.talrivel.saas.entity;

/**
 * Reply of checking the code sent to the old phone or e-mail.
 */
public class CheckCodeEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
