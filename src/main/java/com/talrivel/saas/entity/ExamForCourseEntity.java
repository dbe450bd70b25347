package com.talrivel.saas.entity;

/**
 * Result of a course practice test: whether it passed, the required and the user's score rate.
 */
public class ExamForCourseEntity {
    private boolean success;
    private String message;
    private boolean adopt;
    private String scorePercent;
    private String userPercent;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAdopt() {
        return adopt;
    }

    public String getScorePercent() {
        return scorePercent;
    }

    public String getUserPercent() {
        return userPercent;
    }
}
