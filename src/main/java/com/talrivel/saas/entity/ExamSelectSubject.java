/*
 * Has the same two-level shape as ExamMajorTvEntity, a list of subjects each with child subjects,
 * but carries names only and no ids, so items cannot be matched back to ids through this class.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * The major and subjects the user last chose for exams.
 */
public class ExamSelectSubject {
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
        private String subjectName;
        /**
         * May be null when absent, so an empty list and a missing one look different to callers.
         */
        private List<ChildSubjectListBean> childSubjectList;

        public String getSubjectName() {
            return subjectName;
        }

        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public static class ChildSubjectListBean {
            private String subjectName;

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
