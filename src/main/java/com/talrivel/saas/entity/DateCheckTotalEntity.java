package com.talrivel.saas.entity;

/**
 * Reply of the total check-in count; entity is the number of days.
 */
public class DateCheckTotalEntity {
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
