/*
 * Holds the reply listing top-level subjects, each an id and a name, behind a success flag and
 * message.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Top-level subjects (majors) to choose from.
 */
public class AllSubjectEntity {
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

    public static class EntityBean {
        private int id;
        private String subjectName;

        /**
         * A row that arrives without an id keeps Java's default of 0, not null.
         */
        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
