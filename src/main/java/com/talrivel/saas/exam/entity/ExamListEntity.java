/*
 * Maps, for Gson, one page of real exam papers. success and message report the call. entity
 * carries the papers and a hasNextPage flag for paging, and sealSwitch travels at the top level
 * beside them. Each paper holds its statistics, subjects, prices and the user's buy status. Except
 * for the buy flag, all fields have only getters, so they are fixed once parsed.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response of the real-exam paper list: one page of papers plus the shop's seal switch.
 */
public class ExamListEntity {
    private boolean success;
    private String message;
    /**
     * Kept as the server's string rather than a boolean; nothing here parses it.
     */
    private String sealSwitch;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getSealSwitch() {
        return sealSwitch;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ListBean> list;
        /**
         * When false, no later page exists to request; it stays false if the JSON omits it.
         */
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * One paper; its nested beans may be null when the JSON leaves them out, because Gson only
         * creates objects that are present.
         */
        public static class ListBean {
            private int id;
            private String name;
            private List<SubjectListBean> subjectList;
            private boolean newest;
            private int questionCount;
            /**
             * score, average and maxUserScore are doubles, so fractional scores keep their
             * decimals.
             */
            private double score;
            private int useCount;
            private double average;
            /**
             * year is an int and endTime is raw text; neither is turned into a date here.
             */
            private int year;
            private String endTime;
            /**
             * price, orPrice and memberPrice arrive side by side as doubles; nothing in this bean
             * chooses among them.
             */
            private double price;
            private double orPrice;
            private double memberPrice;
            /**
             * 1 when the paper is sold.
             */
            private int sale;
            /**
             * May be null when the JSON has no buy status object.
             */
            private ExamBuyStatusBean examBuyStatus;
            /**
             * shareUrl is kept exactly as sent.
             */
            private String shareUrl;
            private double maxUserScore;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SubjectListBean> getSubjectList() {
                return subjectList;
            }

            public boolean isNewest() {
                return newest;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public double getScore() {
                return score;
            }

            public int getUseCount() {
                return useCount;
            }

            public double getAverage() {
                return average;
            }

            public int getYear() {
                return year;
            }

            public String getEndTime() {
                return endTime;
            }

            public double getPrice() {
                return price;
            }

            public double getOrPrice() {
                return orPrice;
            }

            public double getMemberPrice() {
                return memberPrice;
            }

            public int getSale() {
                return sale;
            }

            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public double getMaxUserScore() {
                return maxUserScore;
            }

            public static class SubjectListBean {
                private String subjectName;

                public String getSubjectName() {
                    return subjectName;
                }
            }

            /**
             * buy is the only field here with a setter, so it can be changed in memory without
             * reloading the page; the other flags stay as sent.
             */
            public static class ExamBuyStatusBean {
                private boolean buy;
                private boolean free;
                private boolean memberBut;
                /**
                 * payType is kept as the server's text and not turned into a code.
                 */
                private String payType;
                /**
                 * 0 when the JSON leaves it out.
                 */
                private int recordId;

                public boolean isBuy() {
                    return buy;
                }

                public void setBuy(boolean buy) {
                    this.buy = buy;
                }

                public boolean isFree() {
                    return free;
                }

                public boolean isMemberBut() {
                    return memberBut;
                }

                public String getPayType() {
                    return payType;
                }

                public int getRecordId() {
                    return recordId;
                }
            }
        }
    }
}
