/*
 * Wraps the check-in reply in the same success, message and entity shape as the other replies. The
 * entity's two ints hold the points earned and the day count.
 */
package com.talrivel.saas.entity;

/**
 * Reply of checking in: the points earned and the day count.
 */
public class DateCheckSaveSingInEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * Both ints default to 0 when not filled, so a zero can also mean the value was absent.
         */
        private int score;
        private int day;

        public int getScore() {
            return score;
        }

        public int getDay() {
            return day;
        }
    }
}
