/*
 * Wraps one entity of update fields: a version string, descriptive text, a url and the isMust
 * flag.
 */
package com.talrivel.saas.entity;

/**
 * Reply of the version check.
 */
public class SettingEntity {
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
         * The version is a string, so "1.10".compareTo("1.9") ranks 1.10 below 1.9 because '1'
         * sorts before '9'; parse each part as a number to order versions.
         */
        private String anVersion;
        private String anDepict;
        private String anUrl;
        private String isMust; // "on": the update is required

        public String getAnVersion() {
            return anVersion;
        }

        public String getAnDepict() {
            return anDepict;
        }

        public String getAnUrl() {
            return anUrl;
        }

        public String getIsMust() {
            return isMust;
        }
    }
}
