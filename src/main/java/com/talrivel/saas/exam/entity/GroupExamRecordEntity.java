package com.talrivel.saas.exam.entity;

/**
 * Response of the custom-paper record check: entity true means earlier custom papers exist.
 */
public class GroupExamRecordEntity {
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
