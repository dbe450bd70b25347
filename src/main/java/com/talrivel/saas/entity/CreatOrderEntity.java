/*
 * Holds the create-order reply: a success flag, a message, and the new order's number, status and
 * price. orderStatus separates an order already paid from one still awaiting payment.
 */
package com.talrivel.saas.entity;

/**
 * Reply of creating an order.
 */
public class CreatOrderEntity {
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
        private String orderNo;
        private String orderStatus; // SUCCESS when already paid
        /**
         * Price exactly as read from the reply.
         */
        private double realPrice;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public double getRealPrice() {
            return realPrice;
        }
    }
}
