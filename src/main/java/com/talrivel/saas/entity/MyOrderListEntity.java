/*
 * Models one page of the user's orders. entity holds hasNextPage and the order rows, each with
 * number, status, time, price strings and its items. Each item carries its own prices, validity
 * and the shop it bought. For course shops it also has the course id, type key and large image.
 * The item types implement Serializable so an item and everything under it can go into an Intent;
 * the page and order types do not.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders.
 */
public class MyOrderListEntity {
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
            private int id;
            private String orderNo;
            /**
             * The setter changes the status on a row in place. The value stays a plain String, so
             * any text can be stored.
             */
            private String orderStatus; // INIT, SUCCESS, REFUND, ...
            private String createTime;
            /**
             * Order-level prices are Strings while each item's prices are doubles, so comparing an
             * order with its items needs parsing first.
             */
            private String priceAndType;
            private String yhPrice;
            private String realPrice;
            /**
             * Null when the reply omits items, which differs from an empty list.
             */
            private List<OrderDetailsListBean> orderDetailsList;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPriceAndType() {
                return priceAndType;
            }

            public String getYhPrice() {
                return yhPrice;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            /**
             * One item of an order; passed to OrderDetailActivity in an Intent, so Serializable.
             */
            public static class OrderDetailsListBean implements Serializable {
                private String shopName;
                private double price;
                /**
                 * price and realPrice are separate doubles; nothing here derives one from the
                 * other.
                 */
                private double realPrice;
                /**
                 * 0 when absent.
                 */
                private int validDay;
                private String createTime;
                /**
                 * Must stay Serializable, as must CourseBean and its image types, because
                 * serializing an item walks every non-transient field down to MobileUrlMapBean.
                 */
                private ShopBean shop;

                public String getShopName() {
                    return shopName;
                }

                public double getPrice() {
                    return price;
                }

                public double getRealPrice() {
                    return realPrice;
                }

                public int getValidDay() {
                    return validDay;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public ShopBean getShop() {
                    return shop;
                }

                public static class ShopBean implements Serializable {
                    private String shopName;
                    /**
                     * Kept as text, so comparing it with equals against the listed values is
                     * case-sensitive.
                     */
                    private String shopType; // QA, EXAM, ATTEND, MEMBER, ACCOUNT or a course
                    /**
                     * May be null; check it before reading the course id or image.
                     */
                    private CourseBean course;

                    public String getShopName() {
                        return shopName;
                    }

                    public String getShopType() {
                        return shopType;
                    }

                    public CourseBean getCourse() {
                        return course;
                    }

                    public static class CourseBean implements Serializable {
                        private int id;
                        /**
                         * Kept as a plain String; nothing here checks its value.
                         */
                        private String courseTypeKey;
                        private ImageMapBean imageMap;

                        public int getId() {
                            return id;
                        }

                        public String getCourseTypeKey() {
                            return courseTypeKey;
                        }

                        public ImageMapBean getImageMap() {
                            return imageMap;
                        }

                        public static class ImageMapBean implements Serializable {
                            private MobileUrlMapBean mobileUrlMap;

                            public MobileUrlMapBean getMobileUrlMap() {
                                return mobileUrlMap;
                            }

                            public static class MobileUrlMapBean implements Serializable {
                                /**
                                 * Reached through shop, course, imageMap and mobileUrlMap; any of
                                 * these can be null, so each step needs a check.
                                 */
                                private String large;

                                public String getLarge() {
                                    return large;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
