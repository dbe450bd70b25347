package com.talrivel.saas.community.entity;

/**
 * Response of favouriting a topic and of the teacher comment check; for favouriting, entity.status
 * "add" means the topic is now a favourite.
 */
public class PublishEntity {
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
        private String message;
        private String status;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }
    }
}
