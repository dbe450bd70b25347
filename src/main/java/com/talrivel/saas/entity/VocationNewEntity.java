package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Majors and subjects keyed by parent id: key "0" holds the majors, and each major's id keys its
 * subjects.
 */
public class VocationNewEntity {
    private boolean success;
    private String message;
    private HashMap<String, List<chilllBean>> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, List<chilllBean>> getEntity() {
        return entity;
    }

    /**
     * A major or subject; lists of them travel in Bundles, so Serializable.
     */
    public static class chilllBean implements Serializable {
        private int id;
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
