/*
 * Wraps one tenant lookup: a success flag, a message, and an entity of text and flag values read
 * through getters.
 */
package com.talrivel.saas.entity;

/**
 * A tenant found by its key: whether it is still valid, its sign key, domain, name, id and live
 * key.
 */
public class TenantInfoEntity {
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
        private long id;
        private String shopName;
        private String sinkey;
        private String mobileDomain;
        private String liveKey;
        /**
         * The getter is named isIsValidity because the field name itself starts with "is". False
         * is also the Java default, so a reply without this field reads as not valid.
         */
        private boolean isValidity;

        public long getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSinkey() {
            return sinkey;
        }

        public String getMobileDomain() {
            return mobileDomain;
        }

        public String getLiveKey() {
            return liveKey;
        }

        public boolean isIsValidity() {
            return isValidity;
        }
    }
}
