/*
 * Holds one order item with only a shop name and a price. It is reached through nested classes
 * named like those in MyOrderListEntity; they are separate types, and only the innermost one
 * implements Serializable.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;

/**
 * Order rows handed to the pay-again screen (ORDER_CHILD_DATA_KEY); only shop name and price are
 * carried.
 */
public class MyOrderEntity {
    public static class EntityBean {
        public static class ListBean {
            /**
             * Can be serialized on its own, because a static nested class keeps no link to its
             * outer classes.
             */
            public static class OrderDetailsListBean implements Serializable {
                private String shopName;
                private double price;

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }
    }
}
