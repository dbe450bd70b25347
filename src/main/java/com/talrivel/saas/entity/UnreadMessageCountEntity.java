/*
 * Wraps a reply whose entity is the unread count itself as an int, so a reply without it reads as
 * 0.
 */
package com.talrivel.saas.entity;

/**
 * Number of unread messages.
 */
public class UnreadMessageCountEntity {
    private boolean success;
    private int code; // 10002: logged in elsewhere
    private String message;
    private int entity;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getEntity() {
        return entity;
    }
}
