package com.talrivel.saas.entity;

/**
 * Reply of marking messages read or deleting one.
 */
public class MsgEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
