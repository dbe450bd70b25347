package com.talrivel.saas.exam.entity;

/**
 * Response of toggling a question's favourite: entity is true when the question is now collected.
 */
public class CollectionQuestionEntity {
    private boolean success;
    private String message;
    private boolean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEntity() {
        return entity;
    }
}
