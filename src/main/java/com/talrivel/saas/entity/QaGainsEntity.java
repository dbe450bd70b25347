/*
 * Wraps one page of earnings: entity holds the total as text, the withdrawable amount as a number,
 * and the rows, each with its own amount and time.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of Q&A earnings with the total and the withdrawable amount.
 */
public class QaGainsEntity {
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
         * The total is a String while the withdrawable amount is a double, so the total must be
         * parsed before the two can be compared or summed.
         */
        private String allUserQaEarning;
        private double userAbleQaEarning;
        /**
         * Rows of this page only, so summing their earning values gives this page's share rather
         * than the total above.
         */
        private List<ListBean> list;

        public String getAllUserQaEarning() {
            return allUserQaEarning;
        }

        public double getUserAbleQaEarning() {
            return userAbleQaEarning;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title; // the question the earning came from
            private double earning;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public double getEarning() {
                return earning;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
