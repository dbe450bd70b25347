package com.talrivel.saas.entity;

/**
 * Reply of the tenant check; entity tells whether the tenant is still valid.
 */
public class CheckEntity {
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
        private boolean validity;

        public boolean isValidity() {
            return validity;
        }
    }
}
