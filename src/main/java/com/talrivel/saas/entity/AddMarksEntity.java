package com.talrivel.saas.entity;

/**
 * Reply of saving a course or question note; entity is the saved note.
 */
public class AddMarksEntity {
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
        private String note;
        private String updateTime;

        public String getNote() {
            return note;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
