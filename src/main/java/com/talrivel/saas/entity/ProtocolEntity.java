package com.talrivel.saas.entity;

/**
 * Reply of the user agreement or privacy policy; entity is the rich text.
 */
public class ProtocolEntity {
    private boolean success;
    private String message;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getEntity() {
        return entity;
    }
}
