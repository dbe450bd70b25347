/*
 * Holds a month's check-in reply as a list with one entry per recorded day. Each entry gives only
 * its date, as a string.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Check-in records of one month.
 */
public class DataCheckSignInEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * The date stays a raw string; nothing here parses it.
     */
    public static class EntityBean {
        private String signDate;

        public String getSignDate() {
            return signDate;
        }
    }
}
