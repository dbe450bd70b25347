/*
 * Wraps a reply whose entity holds two lists of name-only items, one for courses and one for
 * coupons, both typed with the shared NameBean class.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Extra names of a paid order: its courses and its coupons.
 */
public class OrderDetailEntity {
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

    public static class EntityBean {
        /**
         * Either list is null when the reply omits it, so callers must check before iterating; an
         * empty list simply yields no names.
         */
        private List<NameBean> course;
        private List<NameBean> coupon;

        public List<NameBean> getCourse() {
            return course;
        }

        public List<NameBean> getCoupon() {
            return coupon;
        }

        public static class NameBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
