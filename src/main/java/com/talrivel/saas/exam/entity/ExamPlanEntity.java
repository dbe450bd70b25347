/*
 * Maps, for Gson, one page of exam plans; entity holds the list and a hasNextPage flag for paging.
 * Each plan carries its name, time window, paper count, the phase in timeType and three status
 * fields for the user. Only the status fields have setters, so they can be changed in memory after
 * an action while the rest stays as parsed.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response of the exam plan list (api/exam/getPaperCenterList): one page of plans.
 */
public class ExamPlanEntity {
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
        private List<ListBean> list;
        /**
         * When false, no later page of plans exists.
         */
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * One plan; the status fields with setters can be updated in place instead of reloading
         * the list.
         */
        public static class ListBean {
            private int id;
            private String name;
            /**
             * beginTime and endTime stay as the server's text; the phase is read from timeType
             * rather than worked out from these strings.
             */
            private String beginTime;
            private String endTime;
            private int paperCount;
            /**
             * 1 started, 2 not started yet, 3 ended.
             */
            private int timeType;
            /**
             * answerStatus and finishStatus are raw int codes whose values are not decoded here.
             */
            private int answerStatus;
            private int finishStatus;
            /**
             * A boolean, unlike the two int status codes beside it.
             */
            private boolean practiceStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getPaperCount() {
                return paperCount;
            }

            public int getTimeType() {
                return timeType;
            }

            public int getAnswerStatus() {
                return answerStatus;
            }

            public void setAnswerStatus(int answerStatus) {
                this.answerStatus = answerStatus;
            }

            public int getFinishStatus() {
                return finishStatus;
            }

            public void setFinishStatus(int finishStatus) {
                this.finishStatus = finishStatus;
            }

            public boolean isPracticeStatus() {
                return practiceStatus;
            }

            public void setPracticeStatus(boolean practiceStatus) {
                this.practiceStatus = practiceStatus;
            }
        }
    }
}
