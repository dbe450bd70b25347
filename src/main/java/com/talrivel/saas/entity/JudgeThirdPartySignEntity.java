/*
 * Holds a reply envelope made of a success flag, a message and one EntityBean. That bean carries a
 * ShopDataSwitchBean with seven feature switches and two string fields, QQ and WX. Every value is
 * read and written through plain accessors with no conversion, so callers interpret the strings
 * themselves.
 */
package com.talrivel.saas.entity;

/**
 * 判断第三方登录是否有账号
 */

public class JudgeThirdPartySignEntity {

    /**
     * Envelope fields. entity is a single object, not a list, and stays null until set.
     */
    private String message;
    private boolean success;
    private EntityBean entity;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * shopDataSwitch : {"coupon":"off","courseInte":"off","eventInfo":"off","buyNumber":"off","courseEval":"off","pledge":"off","courseCons":"off"}
         * QQ :
         * WX :
         */

        private ShopDataSwitchBean shopDataSwitch;
        /**
         * QQ and WX are strings, and the sample above shows them empty. They are null until set,
         * so treat both null and empty as no value.
         */
        private String QQ;
        private String WX;


        public ShopDataSwitchBean getShopDataSwitch() {
            return shopDataSwitch;
        }

        public void setShopDataSwitch(ShopDataSwitchBean shopDataSwitch) {
            this.shopDataSwitch = shopDataSwitch;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getWX() {
            return WX;
        }

        public void setWX(String WX) {
            this.WX = WX;
        }

        /**
         * Each switch is a string such as "off", not a boolean, so checks must compare text. An
         * unset switch is null, and a comparison written as "off".equals(value) avoids a null
         * dereference.
         */
        public static class ShopDataSwitchBean {
            /**
             * coupon : off
             * courseInte : off
             * eventInfo : off
             * buyNumber : off
             * courseEval : off
             * pledge : off
             * courseCons : off
             */

            private String coupon;
            /**
             * All seven switches share the same string form. Adding a switch means adding a field
             * with a matching getter and setter.
             */
            private String courseInte;
            private String eventInfo;
            private String buyNumber;
            private String courseEval;
            private String pledge;
            private String courseCons;

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public String getCourseInte() {
                return courseInte;
            }

            public void setCourseInte(String courseInte) {
                this.courseInte = courseInte;
            }

            public String getEventInfo() {
                return eventInfo;
            }

            public void setEventInfo(String eventInfo) {
                this.eventInfo = eventInfo;
            }

            public String getBuyNumber() {
                return buyNumber;
            }

            public void setBuyNumber(String buyNumber) {
                this.buyNumber = buyNumber;
            }

            public String getCourseEval() {
                return courseEval;
            }

            public void setCourseEval(String courseEval) {
                this.courseEval = courseEval;
            }

            public String getPledge() {
                return pledge;
            }

            public void setPledge(String pledge) {
                this.pledge = pledge;
            }

            public String getCourseCons() {
                return courseCons;
            }

            public void setCourseCons(String courseCons) {
                this.courseCons = courseCons;
            }
        }
    }
}
