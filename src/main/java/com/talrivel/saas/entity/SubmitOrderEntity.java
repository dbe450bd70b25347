/*
 * Holds the checkout preview reply: a success flag, a message, and one entity that groups shop
 * names, coupons, activities, the price pair and the account balance. Only the coupon and activity
 * types are Serializable. The shop, price and account beans cannot be put into an Intent as
 * Serializable extras.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Order preview before payment: the items, usable coupons and activities, prices and balance.
 */
public class SubmitOrderEntity {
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
        private List<ShopVoListBean> shopVoList;
        private List<CouponCodeListBean> couponCodeList;
        private List<ActivityBean> activityList;
        private OrderPriceBean orderPrice;
        private UserAccountBean userAccount;

        public List<ShopVoListBean> getShopVoList() {
            return shopVoList;
        }

        public List<CouponCodeListBean> getCouponCodeList() {
            return couponCodeList;
        }

        public List<ActivityBean> getActivityList() {
            return activityList;
        }

        public OrderPriceBean getOrderPrice() {
            return orderPrice;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public static class ShopVoListBean {
            private String shopName;

            public String getShopName() {
                return shopName;
            }
        }

        /**
         * A usable coupon; the list goes to OrderCouponActivity in an Intent.
         */
        public static class CouponCodeListBean implements Serializable {
            private String code;
            private int type; // 1: discount, otherwise voucher
            private double limitAtion;
            private int timeType; // 2: no date range
            /**
             * Kept as text, with no date parsing here. Together with endTime it forms the range
             * that timeType 2 lacks.
             */
            private String beginTime;
            private String endTime;
            private CouponBean coupon;

            public String getCode() {
                return code;
            }

            public int getType() {
                return type;
            }

            /**
             * Returned as the raw double, for example 100.0, with no rounding applied here.
             */
            public double getLimitAtion() {
                return limitAtion;
            }

            public int getTimeType() {
                return timeType;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            /**
             * This must be Serializable too. Java serialization writes every non-transient field,
             * so a plain CouponBean inside a coupon would throw NotSerializableException when the
             * list is written into the Intent.
             */
            public static class CouponBean implements Serializable {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * A usable activity; the list goes to ACActivity in an Intent.
         */
        public static class ActivityBean implements Serializable {
            /**
             * This is a long, so ids beyond the int range survive the trip through the Intent.
             */
            private long id;
            private String activityName;

            public long getId() {
                return id;
            }

            public String getActivityName() {
                return activityName;
            }
        }

        public static class OrderPriceBean {
            /**
             * Both prices are doubles as sent, for example realPrice 99.0 and memberSubPrice 10.0.
             * Nothing here combines them, so the reader computes any total.
             */
            private double realPrice;
            private double memberSubPrice;

            public double getRealPrice() {
                return realPrice;
            }

            public double getMemberSubPrice() {
                return memberSubPrice;
            }
        }

        public static class UserAccountBean {
            /**
             * The balance is a double. Comparing it with realPrice, for example 50.0 against 99.0,
             * is left to the caller.
             */
            private double balance;

            public double getBalance() {
                return balance;
            }
        }
    }
}
