/*
 * Holds a course's coupons, and also the reply after taking coupons, as a flat list behind a
 * success flag and message; its rows match CouponActivityEntity field for field.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Coupons of a course (also the reply of taking coupons).
 */
public class CourseCouponEntity {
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
        private String id;
        /**
         * Kept as a String, like limitAtion, so the amount must be parsed before it is compared
         * with a price.
         */
        private String minAmount;
        private int timeType; // 1: valid until endTime, otherwise permanent
        private String endTime;
        private int type; // 1: discount, otherwise voucher
        private String limitAtion;
        /**
         * A primitive boolean, so a row that arrives without this value reads as false, meaning
         * not yet taken.
         */
        private boolean receive;

        public String getId() {
            return id;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public int getTimeType() {
            return timeType;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getType() {
            return type;
        }

        public String getLimitAtion() {
            return limitAtion;
        }

        public boolean isReceive() {
            return receive;
        }
    }
}
