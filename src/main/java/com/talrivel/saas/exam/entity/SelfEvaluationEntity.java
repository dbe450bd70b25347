/*
 * Holds a parsed exam report in two parts: the exam record with its totals and per-point results,
 * and the card data with a full score and an earned score for each question. Both parts are read
 * through getters only; the class has no setters or logic.
 */
package com.talrivel.saas.exam.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Response of an exam report (api/exam/record/examResult).
 */
public class SelfEvaluationEntity {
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
        private ExamRecordBean examRecord;
        private CardDataBean cardData;

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public CardDataBean getCardData() {
            return cardData;
        }

        public static class ExamRecordBean {
            private int id;
            private String name;
            /**
             * Percentage, e.g. 66.7.
             */
            private double accuracy;
            /**
             * Both scores are doubles, so fractional scores such as 7.5 are kept.
             */
            private double userScore;
            private double score;
            /**
             * Time used, in seconds.
             */
            private int examTime;
            /**
             * Count of right answers; accuracy arrives as its own field and is not computed from
             * this count here.
             */
            private int rightNum;
            /**
             * A LinkedHashMap keeps keys in the order they were parsed, so iterating it lists the
             * points in the order the response gave them.
             */
            private LinkedHashMap<String, String> allPointMap;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public double getUserScore() {
                return userScore;
            }

            public double getScore() {
                return score;
            }

            /**
             * The value is in seconds, so 125 splits by 60 into 2 min 5 s.
             */
            public int getExamTime() {
                return examTime;
            }

            public int getRightNum() {
                return rightNum;
            }

            public LinkedHashMap<String, String> getAllPointMap() {
                return allPointMap;
            }
        }

        public static class CardDataBean {
            /**
             * Each entry pairs a question's full score with the user's score, the same pair that
             * ExamReportQuestionEntity holds for one grid cell.
             */
            private List<CardDataListBean> cardDataList;

            public List<CardDataListBean> getCardDataList() {
                return cardDataList;
            }

            public static class CardDataListBean {
                private double questionScore;
                private double userScore;

                public double getQuestionScore() {
                    return questionScore;
                }

                public double getUserScore() {
                    return userScore;
                }
            }
        }
    }
}
