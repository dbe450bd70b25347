/*
 * Models a price-refresh JSON response as a tree of plain fields that Gson fills by reflection. A
 * success flag and a message wrap an EntityBean, which holds cart-wide totals, an OrderPriceBean
 * of order amounts and a list of per-item ShopVoListBean entries, each with an ImageMapBean of
 * mobile and PC image URL sets. PriceMapBean and its CoursePriceMapBean form a further nested
 * shape. No method computes anything: each getter returns its field and each setter overwrites it,
 * so totals are exactly what the response carried and are never derived from the item list. Fields
 * absent from the JSON keep Java defaults: 0, false or null.
 */
package com.talrivel.saas.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. getEntity returns null when the JSON has no entity key or sets it to null,
 * so callers that read totals need a null check whatever isSuccess reports.
 */
public class RefreshPriceEntity {

    /**
     * A missing key or a JSON null leaves this false, since Gson does not assign null to primitive
     * fields. A quoted value is read with Boolean.parseBoolean, so "true" gives true and "yes"
     * gives false.
     */
    private boolean success;
    /**
     * Null when the response omits it; no default text is supplied here.
     */
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Cart-wide figures plus the item list. Every amount is a double taken straight from the
     * response, so a JSON 100 is held as 100.0, and no total here is checked against the sum of
     * the items.
     */
    public static class EntityBean {

        /**
         * With sumOldPrice, sumActivityPrice, sumMemberSubPrice and sumRealPrice this reads as a
         * total, but each is an independent field: changing one through its setter leaves the
         * others as they were.
         */
        private double sumDiscountPrice;
        /**
         * Whole-cart count, separate from each item's own buyNum. As an int it rejects a
         * fractional JSON value such as 2.5, and Gson then fails the whole parse with a
         * JsonSyntaxException, not just this field.
         */
        private int buyNum;
        /**
         * Read through getMemberUser, not an is-prefixed getter. A missing or null value gives
         * false, as for success.
         */
        private boolean memberUser;
        private double sumOldPrice;
        /**
         * Both flags are taken as given; they are not derived by checking shopType or courseType
         * on the items.
         */
        private boolean haveCourse;
        private boolean haveBook;
        private double sumActivityPrice;
        /**
         * Freight total as the response states it. OrderPriceBean and each ShopVoListBean carry
         * their own freight fields, and nothing here keeps the three in step.
         */
        private double freightPrice;
        /**
         * Null when the response has no orderPrice object, so callers reading order amounts must
         * check it first.
         */
        private OrderPriceBean orderPrice;
        private double sumMemberSubPrice;
        private double sumRealPrice;
        /**
         * Gson reads this list only from the JSON key shopList, and a key named shopVoList is
         * ignored. Serialising writes the list back under shopList.
         */
        @SerializedName("shopList")
        private List<ShopVoListBean> shopVoList;

        public OrderPriceBean getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(OrderPriceBean orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setHaveBook(boolean haveBook) {
            this.haveBook = haveBook;
        }

        public boolean getHaveBook() {
            return haveBook;
        }

        public void setSumDiscountPrice(double sumDiscountPrice) {
            this.sumDiscountPrice = sumDiscountPrice;
        }

        public double getSumDiscountPrice() {
            return sumDiscountPrice;
        }

        public void setSumOldPrice(double sumOldPrice) {
            this.sumOldPrice = sumOldPrice;
        }

        public double getSumOldPrice() {
            return sumOldPrice;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setMemberUser(boolean memberUser) {
            this.memberUser = memberUser;
        }

        public boolean getMemberUser() {
            return memberUser;
        }

        public void setHaveCourse(boolean haveCourse) {
            this.haveCourse = haveCourse;
        }

        public boolean getHaveCourse() {
            return haveCourse;
        }

        public void setSumActivityPrice(double sumActivityPrice) {
            this.sumActivityPrice = sumActivityPrice;
        }

        public double getSumActivityPrice() {
            return sumActivityPrice;
        }

        public void setFreightPrice(double freightPrice) {
            this.freightPrice = freightPrice;
        }

        public double getFreightPrice() {
            return freightPrice;
        }

        public void setSumRealPrice(double sumRealPrice) {
            this.sumRealPrice = sumRealPrice;
        }

        public double getSumRealPrice() {
            return sumRealPrice;
        }

        public void setSumMemberSubPrice(double sumMemberSubPrice) {
            this.sumMemberSubPrice = sumMemberSubPrice;
        }

        public double getSumMemberSubPrice() {
            return sumMemberSubPrice;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this entity. Null when the response had no shopList.
         */
        public List<ShopVoListBean> getShopVoList() {
            return shopVoList;
        }

        public void setShopVoList(List<ShopVoListBean> shopVoList) {
            this.shopVoList = shopVoList;
        }

        /**
         * One cart line: identifiers, per-item prices, stock, validity settings and images, each
         * filled straight from its matching JSON key.
         */
        public static class ShopVoListBean {

            /**
             * A JSON null leaves this 0, so through the getter a missing id cannot be told apart
             * from a real id of 0.
             */
            private int shopCartId;
            /**
             * Kept as the raw string; nothing in this class checks it against a fixed set of
             * values.
             */
            private String shopType;
            private int shopId;
            private String shopName;
            /**
             * Per-item amounts are doubles read as given. realPrice, declared last, is one more
             * such field, and none of them is recomputed from buyNum.
             */
            private double oldPrice;
            private double price;
            private double discountPrice;
            private double activityPrice;
            /**
             * Follows the same int parsing rules as the cart-wide buyNum. Nothing here compares it
             * with stockNum.
             */
            private int buyNum;
            private int stockNum;
            private int status;
            /**
             * Stored as given. This class does not combine validDay, validType or validTime into
             * an expiry.
             */
            private int validDay;
            private int validType;
            /**
             * Typed Object, so Gson picks the Java type from the JSON value: a number such as 30
             * arrives as the Double 30.0, a string as a String, an object as a map and an array as
             * a list. Callers must test the type before casting.
             */
            private Object validTime;
            private int subjectId;
            /**
             * A single string, separate from the int subjectId; nothing here splits or parses it.
             */
            private String subjectIds;
            private String courseType;
            private int memberType;
            /**
             * Unlike the double amounts around it, per-item freight is an int, so a fractional
             * JSON value here fails the parse.
             */
            private int freight;
            private String recordKey;
            /**
             * Object-typed like validTime, with its Java type chosen the same way from the JSON
             * value.
             */
            private Object shareKey;
            /**
             * Null when the item has no imageMap key.
             */
            private ImageMapBean imageMap;
            private double realPrice;

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopType() {
                return shopType;
            }

            public void setShopType(String shopType) {
                this.shopType = shopType;
            }

            public double getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(double oldPrice) {
                this.oldPrice = oldPrice;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public double getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(double activityPrice) {
                this.activityPrice = activityPrice;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public int getStockNum() {
                return stockNum;
            }

            public void setStockNum(int stockNum) {
                this.stockNum = stockNum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getValidDay() {
                return validDay;
            }

            public void setValidDay(int validDay) {
                this.validDay = validDay;
            }

            public int getValidType() {
                return validType;
            }

            public void setValidType(int validType) {
                this.validType = validType;
            }

            public Object getValidTime() {
                return validTime;
            }

            public void setValidTime(Object validTime) {
                this.validTime = validTime;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(String subjectIds) {
                this.subjectIds = subjectIds;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public int getMemberType() {
                return memberType;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public int getFreight() {
                return freight;
            }

            public void setFreight(int freight) {
                this.freight = freight;
            }

            public String getRecordKey() {
                return recordKey;
            }

            public void setRecordKey(String recordKey) {
                this.recordKey = recordKey;
            }

            public Object getShareKey() {
                return shareKey;
            }

            public void setShareKey(Object shareKey) {
                this.shareKey = shareKey;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            public int getShopCartId() {
                return shopCartId;
            }

            public void setShopCartId(int shopCartId) {
                this.shopCartId = shopCartId;
            }

            /**
             * Pairs the mobile and PC URL sets for one item. They are parsed independently, so one
             * may be filled while the other is null.
             */
            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;
                private PcUrlMapBean pcUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

                public PcUrlMapBean getPcUrlMap() {
                    return pcUrlMap;
                }

                public void setPcUrlMap(PcUrlMapBean pcUrlMap) {
                    this.pcUrlMap = pcUrlMap;
                }

                /**
                 * The PC variant carries three sizes (large, medium and small) plus a creation
                 * time and a file name, all as raw strings with no parsing.
                 */
                public static class PcUrlMapBean {

                    /**
                     * Held as text with no date parsing, so its format depends entirely on the
                     * response.
                     */
                    private String createTime;
                    private String fileName;
                    private String large;
                    private String medium;
                    private String small;

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getFileName() {
                        return fileName;
                    }

                    public void setFileName(String fileName) {
                        this.fileName = fileName;
                    }

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }

                    public String getMedium() {
                        return medium;
                    }

                    public void setMedium(String medium) {
                        this.medium = medium;
                    }

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }
                }

                /**
                 * The mobile variant has no medium field, so a medium key inside mobileUrlMap is
                 * dropped during parsing; Gson ignores JSON keys that have no matching field.
                 */
                public static class MobileUrlMapBean {

                    private String createTime;
                    private String fileName;
                    private String large;
                    private String small;

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getFileName() {
                        return fileName;
                    }

                    public void setFileName(String fileName) {
                        this.fileName = fileName;
                    }

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }
                }
            }
        }

        /**
         * A further breakdown of amounts. The double fields take numbers directly, each
         * Object-typed map keeps whatever JSON shape arrives, and only the course part has its own
         * class.
         */
        public static class PriceMapBean {
            private CoursePriceMapBean coursePriceMap;
            /**
             * Object-typed maps like this one become a Gson map for a JSON object and stay null
             * when absent. Reading their contents means casting and looking up keys by hand.
             */
            private Object attendPriceMap;
            private double sumPrice;
            private double activityPrice;
            private Object accountPriceMap;
            private Object examPriceMap;
            private Object memberPriceMap;
            private Object bookPriceMap;
            private double yhPrice;
            private double freightPrice;
            private Object qaPriceMap;
            private double realPrice;

            public CoursePriceMapBean getCoursePriceMap() {
                return coursePriceMap;
            }

            public void setCoursePriceMap(CoursePriceMapBean coursePriceMap) {
                this.coursePriceMap = coursePriceMap;
            }

            public Object getAttendPriceMap() {
                return attendPriceMap;
            }

            public void setAttendPriceMap(Object attendPriceMap) {
                this.attendPriceMap = attendPriceMap;
            }

            public double getSumPrice() {
                return sumPrice;
            }

            public void setSumPrice(double sumPrice) {
                this.sumPrice = sumPrice;
            }

            public double getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(double activityPrice) {
                this.activityPrice = activityPrice;
            }

            public Object getAccountPriceMap() {
                return accountPriceMap;
            }

            public void setAccountPriceMap(Object accountPriceMap) {
                this.accountPriceMap = accountPriceMap;
            }

            public Object getExamPriceMap() {
                return examPriceMap;
            }

            public void setExamPriceMap(Object examPriceMap) {
                this.examPriceMap = examPriceMap;
            }

            public Object getMemberPriceMap() {
                return memberPriceMap;
            }

            public void setMemberPriceMap(Object memberPriceMap) {
                this.memberPriceMap = memberPriceMap;
            }

            public Object getBookPriceMap() {
                return bookPriceMap;
            }

            public void setBookPriceMap(Object bookPriceMap) {
                this.bookPriceMap = bookPriceMap;
            }

            public double getYhPrice() {
                return yhPrice;
            }

            public void setYhPrice(double yhPrice) {
                this.yhPrice = yhPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(double freightPrice) {
                this.freightPrice = freightPrice;
            }

            public Object getQaPriceMap() {
                return qaPriceMap;
            }

            public void setQaPriceMap(Object qaPriceMap) {
                this.qaPriceMap = qaPriceMap;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            /**
             * Course-only counterparts of the outer activity, real, sum and yh amounts. All four
             * are doubles that default to 0.0.
             */
            public static class CoursePriceMapBean {
                private double courseActivityPrice;
                private double courseRealPrice;
                private double courseSumPrice;
                private double courseYhPrice;

                public double getCourseActivityPrice() {
                    return courseActivityPrice;
                }

                public void setCourseActivityPrice(double courseActivityPrice) {
                    this.courseActivityPrice = courseActivityPrice;
                }

                public double getCourseSumPrice() {
                    return courseSumPrice;
                }

                public void setCourseSumPrice(double courseSumPrice) {
                    this.courseSumPrice = courseSumPrice;
                }

                public double getCourseRealPrice() {
                    return courseRealPrice;
                }

                public void setCourseRealPrice(double courseRealPrice) {
                    this.courseRealPrice = courseRealPrice;
                }

                public double getCourseYhPrice() {
                    return courseYhPrice;
                }

                public void setCourseYhPrice(double courseYhPrice) {
                    this.courseYhPrice = courseYhPrice;
                }
            }
        }

        /**
         * Order-level amounts. Its memberSubPrice sits alongside the cart-wide sumMemberSubPrice
         * in EntityBean, and the two are filled independently from different parts of the
         * response.
         */
        public static class OrderPriceBean {

            private double activityPrice;
            private double discountPrice;//原价
            private double yhPrice;
            private double sumPrice;
            private double memberSubPrice;
            private double realPrice;//实付
            private double freightPrice;

            public double getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public double getSumPrice() {
                return sumPrice;
            }

            public void setSumPrice(double sumPrice) {
                this.sumPrice = sumPrice;
            }

            public double getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(double activityPrice) {
                this.activityPrice = activityPrice;
            }

            public double getYhPrice() {
                return yhPrice;
            }

            public void setYhPrice(double yhPrice) {
                this.yhPrice = yhPrice;
            }

            public double getMemberSubPrice() {
                return memberSubPrice;
            }

            public void setMemberSubPrice(double memberSubPrice) {
                this.memberSubPrice = memberSubPrice;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(double freightPrice) {
                this.freightPrice = freightPrice;
            }
        }
    }
}
