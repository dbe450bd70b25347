/*
 * Wraps a reply in a success flag, a message and an EntityBean holding one page of ListBean cards
 * plus a hasNextPage flag. Each card has its type, its use state, a code pair and a GiftCardBean
 * with an amount and course names. useType is the only field with a setter, so a card's use state
 * can change locally after reading while every other value stays as received.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of the user's gift cards.
 */
public class GiftCardEntity {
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
        /**
         * Reads false when the reply omits it, so paging then ends as if no more pages existed.
         */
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
            private int cardType; // 1 student card, 2 course card, 3 money card
            private int useType; // 1: not activated yet
            private String code;
            private String codePwd;
            private GiftCardBean giftCard;

            public int getId() {
                return id;
            }

            public int getCardType() {
                return cardType;
            }

            public int getUseType() {
                return useType;
            }

            /**
             * Changes only this object in memory; nothing here sends the new value anywhere.
             */
            public void setUseType(int useType) {
                this.useType = useType;
            }

            public String getCode() {
                return code;
            }

            public String getCodePwd() {
                return codePwd;
            }

            public GiftCardBean getGiftCard() {
                return giftCard;
            }

            public static class GiftCardBean {
                /**
                 * Stored as a double, so amounts such as 0.1 are held in binary floating point and
                 * may not add up exactly.
                 */
                private double amount;
                private List<CourseListBean> courseList;

                public double getAmount() {
                    return amount;
                }

                public List<CourseListBean> getCourseList() {
                    return courseList;
                }

                public static class CourseListBean {
                    private String courseName;

                    public String getCourseName() {
                        return courseName;
                    }
                }
            }
        }
    }
}
