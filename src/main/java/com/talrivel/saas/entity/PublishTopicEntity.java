/*
 * Holds only the success flag and message; no entity field exists, so nothing about the new topic
 * is kept.
 */
package com.talrivel.saas.entity;

/**
 * Reply of publishing a topic.
 */
public class PublishTopicEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
