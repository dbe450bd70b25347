package com.talrivel.saas.entity;

/**
 * Reply of the points type: its display name, and notLive ("true" hides the points entry).
 */
public class IntegralNameEntity {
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
        private String name;
        private String notLive;

        public String getName() {
            return name;
        }

        public String getNotLive() {
            return notLive;
        }
    }
}
