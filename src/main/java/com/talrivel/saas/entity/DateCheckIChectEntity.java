package com.talrivel.saas.entity;

/**
 * Reply of the today-check-in query; success means today is already checked in.
 */
public class DateCheckIChectEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
