/*
 * Holds a course-forms reply: a success flag, a message and the forms as a list. Callers can only
 * read it through getters, because nothing here sets a value. A list that is never filled stays
 * null, so check it before iterating.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Forms (questionnaires) attached to a course.
 */
public class CourseFormEntity {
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

    /**
     * One form, with its ids, cover image, title, description, submission state and collection
     * limits.
     */
    public static class EntityBean {
        private String id;
        private String formBroId;
        private String courseId;
        private int isSubmit; // 0: not submitted yet
        private String coverImg;
        private String formTitle;
        private String formDescribe;
        private int recyclingMethod; // 1: ends after endNumber copies
        /**
         * Only meaningful alongside recyclingMethod 1, where it caps how many copies are collected
         * before the form ends.
         */
        private int endNumber;
        /**
         * beginTime and endTime are kept as raw strings and nothing here parses them, so their
         * format is whatever the reply carries.
         */
        private String beginTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public String getFormBroId() {
            return formBroId;
        }

        public String getCourseId() {
            return courseId;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getFormTitle() {
            return formTitle;
        }

        public String getFormDescribe() {
            return formDescribe;
        }

        public int getRecyclingMethod() {
            return recyclingMethod;
        }

        public int getEndNumber() {
            return endNumber;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
