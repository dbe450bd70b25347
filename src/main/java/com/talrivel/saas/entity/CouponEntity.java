/*
 * Holds one page of the user's own coupons; hasNextPage tells whether another page exists. Each
 * ListBean adds a status and a validity window to a nested CouponBean with the minimum amount and
 * product scope. Only shopInfo and show are writable, so an adapter can keep the product text and
 * the expanded state on the row itself.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class CouponEntity {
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
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int couponId;
            private int type; // 1: discount, otherwise voucher
            /**
             * A double here, unlike the String of the same name in CouponActivityEntity and
             * CourseCouponEntity, so it needs no parsing but must be formatted for display.
             */
            private double limitAtion;
            private int status; // 1 valid, 2 frozen, 3 deleted, 4 void, 5 used
            private int timeType; // 2: no date range
            /**
             * beginTime and endTime bound the validity only when timeType is not 2.
             */
            private String beginTime;
            private String endTime;
            private CouponBean coupon;
            private String shopInfo; // filled on the client from the coupon detail
            private boolean show; // client-side expanded state

            public int getCouponId() {
                return couponId;
            }

            public int getType() {
                return type;
            }

            public double getLimitAtion() {
                return limitAtion;
            }

            public int getStatus() {
                return status;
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

            public String getShopInfo() {
                return shopInfo;
            }

            /**
             * Stays null until the client sets it, so a row shown before the coupon detail arrives
             * must cope with a missing value.
             */
            public void setShopInfo(String shopInfo) {
                this.shopInfo = shopInfo;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public static class CouponBean {
                private String minAmount;
                private String endDayNum;
                private int settingStatus; // 2: all products

                public String getMinAmount() {
                    return minAmount;
                }

                public String getEndDayNum() {
                    return endDayNum;
                }

                public int getSettingStatus() {
                    return settingStatus;
                }
            }
        }
    }
}
