package com.talrivel.saas.exam.entity;

/**
 * Response of starting an error-book or favourites exam: entity is the new exam record id.
 */
public class FindQuestionEntity {
    private boolean success;
    private String message;
    private int entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getEntity() {
        return entity;
    }
}
