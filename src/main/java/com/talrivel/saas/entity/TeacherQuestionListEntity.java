/*
 * Carries one page of the questions put to a teacher: a success flag, a message, the rows, a
 * total, and whether more pages follow. Each row nests its asker, with a nickname, contact details
 * and an avatar.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of the questions put to a teacher.
 */
public class TeacherQuestionListEntity {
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
        private boolean hasNextPage;
        /**
         * This is an int of its own, not list.size(). A page of 10 rows may come with a total of
         * 42, so use this value for the overall count.
         */
        private int total;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String context;
            private String createTime;
            /**
             * This is an int as sent. The row holds no list of attendees, only this number.
             */
            private int attendNum;
            private UserBean user;

            public int getId() {
                return id;
            }

            public String getContext() {
                return context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getAttendNum() {
                return attendNum;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private String nickname;
                /**
                 * The asker's mobile and email come with each row as plain text. Nothing here
                 * hides or shortens them.
                 */
                private String mobile;
                private String email;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getEmail() {
                    return email;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
