/*
 * Wraps a reply as a success flag, a status code, a message and one EntityBean of figures. Every
 * figure is a String, so an absent field reads as null rather than zero, and any arithmetic needs
 * parsing first.
 */
package com.talrivel.saas.entity;

/**
 * The user's exam figures on the exam home page (all shown as text).
 */
public class ExamCountEntity {
    private boolean success;
    /**
     * Reads 0 when the reply omits a code, since an int defaults to 0.
     */
    private int code; // 10002: logged out
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * Kept as one String, and nothing in this class splits it into separate ids.
         */
        private String lastSelectSubjectIds;
        private String totalCount;
        private String examCount;
        private String averageScore;
        private String averagePrecision;
        private String rank;
        private String custom;

        public String getLastSelectSubjectIds() {
            return lastSelectSubjectIds;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getExamCount() {
            return examCount;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public String getAveragePrecision() {
            return averagePrecision;
        }

        public String getRank() {
            return rank;
        }

        public String getCustom() {
            return custom;
        }
    }
}
