/*
 * Returns two switch values, one per payment method, as plain strings inside entity.
 */
package com.talrivel.saas.entity;

/**
 * Which payment methods are on ("on" or "off").
 */
public class QueryPayTypeEntity {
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
         * These are strings, not booleans: test them with "on".equals(value), which returns false
         * rather than throwing when the field is absent and null.
         */
        private String alipayStatus;
        private String weixinStatus;

        public String getAlipayStatus() {
            return alipayStatus;
        }

        public String getWeixinStatus() {
            return weixinStatus;
        }
    }
}
