/*
 * Carries only a success flag and message; this response has no payload to read.
 */
package com.talrivel.saas.community.entity;

/**
 * Response of reporting a topic.
 */
public class TopicCommentSubmitEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
