/*
 * Holds a myAcademic reply: a success flag, a message and a list of subjects, each an id with a
 * display name. All fields are read-only once filled.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Reply of myAcademic: the subjects the user studies (shown by LearningActivity).
 */
public class LearningEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null, not empty, when the reply has no entity key.
     */
    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String subjectName;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
