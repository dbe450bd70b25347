/*
 * Lists the products a coupon covers; each entry pairs a product-kind key with a ShopBean holding
 * only the product name.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Products a coupon applies to.
 */
public class CouponShopDataEntity {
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
        private String shopType; // EXAM, BOOK, QA, ATTEND, MEMBER, otherwise a course
        /**
         * Only shopName is kept from the product object, whatever its kind, so every kind can be
         * shown by name alone.
         */
        private ShopBean shop;

        public String getShopType() {
            return shopType;
        }

        public ShopBean getShop() {
            return shop;
        }

        public static class ShopBean {
            private String shopName;

            public String getShopName() {
                return shopName;
            }
        }
    }
}
