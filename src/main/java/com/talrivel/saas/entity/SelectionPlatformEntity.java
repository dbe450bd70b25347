/*
 * Returns the tenants directly as a list in entity, each with an id, a shop name and sinkey.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Tenants the user can pick from.
 */
public class SelectionPlatformEntity {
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
         * The id is a long, unlike the int ids in the other replies, so storing it in an int would
         * corrupt any value above 2147483647.
         */
        private long id;
        private String shopName;
        private String sinkey;

        public long getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSinkey() {
            return sinkey;
        }
    }
}
