/*
 * Maps, for Gson, one page of the user's exam records; entity holds the list and a hasNextPage
 * flag for paging. Each record carries the server's fields plus a checked flag that lives only in
 * memory for edit-mode selection. Only checked has a setter, so everything else is fixed once
 * parsed.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response of the user's exam records (api/exam/record/history): one page of records.
 */
public class ExamMyHistoryEntity {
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
         * When false, no later page of records exists.
         */
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * One exam record; the meanings of type, status and marked are in the comments on those
         * fields.
         */
        public static class ListBean {
            /**
             * Exam record id.
             */
            private int id;
            /**
             * 1 仿真测验, 2 考点练习, 3 错题练习, 4 自由组卷.
             */
            private int type;
            private String name;
            /**
             * createTime is the server's text, shown or sorted as given, with no date parsing
             * here.
             */
            private String createTime;
            /**
             * userScore and score are doubles, so decimal scores keep their fractions.
             */
            private double userScore;
            private double score;
            /**
             * 1: handed in; otherwise the exam can be continued.
             */
            private int status;
            /**
             * 1: has subjective answers for the user to mark.
             */
            private int marked;
            /**
             * Edit-mode selection, set locally.
             */
            private boolean checked;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getUserScore() {
                return userScore;
            }

            public double getScore() {
                return score;
            }

            public int getStatus() {
                return status;
            }

            public int getMarked() {
                return marked;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * The server does not send this, so it is false after every load and any selection is
             * lost when a page is loaded again.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
