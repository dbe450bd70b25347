package com.talrivel.saas.entity;

/**
 * Reply of the code and binding checks.
 */
public class PublicStringEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
