package com.talrivel.saas.exam.entity;

/**
 * Response of creating an exam record (custom, point, error, plan or repeated exams): entity is the
 * new exam record id.
 */
public class CreateCustomExamEntity {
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
