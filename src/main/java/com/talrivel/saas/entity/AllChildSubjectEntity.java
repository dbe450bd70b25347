/*
 * Holds the reply listing child subjects, each with its own id, its parent's id and a display
 * name, behind a success flag and message.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Child subjects of the chosen parent subjects.
 */
public class AllChildSubjectEntity {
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
        /**
         * Lets children returned for several parents in one reply be grouped back under their
         * parent subject's id.
         */
        private int parentId;
        private String subjectName;

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
