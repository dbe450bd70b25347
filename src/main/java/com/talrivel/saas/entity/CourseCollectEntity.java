package com.talrivel.saas.entity;

/**
 * Reply of collecting a course; entity tells whether the course is now collected.
 */
public class CourseCollectEntity {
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
        private boolean collected;

        public boolean isCollected() {
            return collected;
        }
    }
}
