/*
 * Carries just a success flag and the server's message, with no payload.
 */
package com.talrivel.saas.community.entity;

/**
 * Response of joining a class.
 */
public class ConfirmEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
