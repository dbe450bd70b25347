/*
 * Carries the start-up ad reply as read-only data: a success flag, a message, and one EntityBean
 * describing the ad image and what a tap on it opens. Nothing in the class sets a value, so all of
 * them come from outside; check isSuccess and a null entity before reading.
 */
package com.talrivel.saas.entity;

/**
 * Reply of the start-up popup ad call (closeAds reuses it).
 */
public class AdsEntity {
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

    /**
     * Every field here is a String, ids and type included, so type must be compared with the text
     * "0" or "1", not a number.
     */
    public static class EntityBean {
        private String imag;
        private String popupSloganDetailId;
        private String type; // 0: no link, 1: course, other: web link
        private String courseId;
        private String courseType;
        private String chained;

        public String getImag() {
            return imag;
        }

        public String getPopupSloganDetailId() {
            return popupSloganDetailId;
        }

        public String getType() {
            return type;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getChained() {
            return chained;
        }
    }
}
