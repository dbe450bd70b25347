/*
 * Maps, for Gson, the response of an exam's answer card. entity holds sections in order; each
 * section has a template name and the cells of its questions. Every cell carries both the answered
 * flag and the score state, so one response serves both answering and analysis.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response of an exam's answer card (api/exam/load/loadExamRecordCard), grouped by question
 * template.
 */
public class ExamCardEntity2 {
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
        private List<LayeredCardDataListBean> layeredCardDataList;

        public List<LayeredCardDataListBean> getLayeredCardDataList() {
            return layeredCardDataList;
        }

        /**
         * One section: templateName fits ExamCardSection's header text, and each card fits one
         * ExamCardEntity item beneath it.
         */
        public static class LayeredCardDataListBean {
            private String templateName;
            private List<CardListBean> cardList;

            public String getTemplateName() {
                return templateName;
            }

            public List<CardListBean> getCardList() {
                return cardList;
            }

            public static class CardListBean {
                /**
                 * 1-based question number.
                 */
                private int orderlyIndex;
                /**
                 * Both flags arrive for every cell; ExamCardEntity keeps only one of them,
                 * depending on which constructor is used.
                 */
                private boolean answer;
                private int scoreState;

                public int getOrderlyIndex() {
                    return orderlyIndex;
                }

                public boolean isAnswer() {
                    return answer;
                }

                public int getScoreState() {
                    return scoreState;
                }
            }
        }
    }
}
