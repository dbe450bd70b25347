/*
 * Wraps a map from parent id to child subjects, along with a success flag and a message. A caller
 * reads entity.get("0") first, then looks up each major's getId() to reach that major's children.
 */
package com.talrivel.saas.entity;

import java.util.List;
import java.util.Map;

/**
 * Subjects keyed by parent id: key "0" holds the majors, and each major's id keys its subjects.
 */
public class SubjectTypeEntity {
    private boolean success;
    private String message;
    private Map<String, List<EntityBean>> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, List<EntityBean>> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String id;
        private String subjectName;
        /**
         * This is the only mutable field. setChecked lets a selection screen mark a pick without
         * rebuilding the bean.
         */
        private boolean checked; // client-side selection

        /**
         * Lets the client build an entry itself, with checked already set.
         */
        public EntityBean(String id, String subjectName, boolean checked) {
            this.id = id;
            this.subjectName = subjectName;
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
