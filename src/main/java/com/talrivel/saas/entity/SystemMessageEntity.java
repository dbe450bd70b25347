/*
 * Carries one page of system messages: a success flag, a message, and an entity holding the rows
 * plus a flag for whether more pages follow. Only status and checked can change on a row. A screen
 * can therefore mark a message read, or select it while editing, in place without asking the
 * server again.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMessageEntity {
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
         * Tells whether another page follows this one.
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
            private int afficheType; // decides the page a message opens
            private String context;
            private String createTime;
            private int status; // 1: unread
            private String link;
            private int courseId;
            private String courseType;
            private boolean checked; // client-side selection in edit mode

            public int getId() {
                return id;
            }

            public int getAfficheType() {
                return afficheType;
            }

            public String getContext() {
                return context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Lets the client change the read state locally, for example away from 1 after a
             * message is opened, without reloading the page.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public String getLink() {
                return link;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseType() {
                return courseType;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Flips selection on the client only. A fresh row starts at false, the Java default.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
