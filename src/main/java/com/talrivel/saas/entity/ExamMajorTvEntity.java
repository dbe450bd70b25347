/*
 * Wraps a reply whose entity is a list of EntityBean items, each with an int id, a name and its
 * own list of child subjects. There are two levels only, because ChildSubjectListBean holds no
 * further list.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * The user's latest exam major and its subjects.
 */
public class ExamMajorTvEntity {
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
        /**
         * Primitive int, so a missing id reads as 0, not null.
         */
        private int id;
        private String subjectName;
        private List<ChildSubjectListBean> childSubjectList;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        /**
         * Null when the reply leaves the list out, so callers that iterate it must check first.
         */
        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public static class ChildSubjectListBean {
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
}
