/*
 * Carries an unpaid order and an account balance side by side in one entity. OrderBean holds the
 * order number, the order type, several price amounts and the line items, and UserAccountBean
 * holds only the balance. The class does no arithmetic over these amounts; it only exposes them
 * through getters.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * An unpaid order loaded again for payment, with the user's balance.
 */
public class PayAgainEnity {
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
        private OrderBean order;
        private UserAccountBean userAccount;

        public OrderBean getOrder() {
            return order;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public static class OrderBean {
            private String orderNo;
            private String orderType;
            /**
             * Prices are doubles, so 0.1 plus 0.2 gives 0.30000000000000004; round or format
             * amounts before showing them or comparing them with the balance.
             */
            private double realPrice;
            private double freightPrice;
            private double yhPrice;
            private double activityPrice;
            private double memberSubPrice;
            /**
             * Each entry names one bought item by shopId and shopType together with its quantity.
             */
            private List<OrderDetailsListBean> orderDetailsList;

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderType() {
                return orderType;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public double getYhPrice() {
                return yhPrice;
            }

            public double getActivityPrice() {
                return activityPrice;
            }

            public double getMemberSubPrice() {
                return memberSubPrice;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            public static class OrderDetailsListBean {
                private int shopId;
                private String shopType;
                /**
                 * Quantity of that item; it is 0 when the reply leaves it out.
                 */
                private int buyNum;

                public int getShopId() {
                    return shopId;
                }

                public String getShopType() {
                    return shopType;
                }

                public int getBuyNum() {
                    return buyNum;
                }
            }
        }

        public static class UserAccountBean {
            /**
             * Balance as a double that reads 0.0 when missing, so an absent account cannot be told
             * apart from an empty one.
             */
            private double balance;

            public double getBalance() {
                return balance;
            }
        }
    }
}
