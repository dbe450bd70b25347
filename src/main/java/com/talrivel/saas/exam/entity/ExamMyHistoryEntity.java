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
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class ListBean {
            /**
             * Exam record id.
             */
            private int id;
            private int type;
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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
