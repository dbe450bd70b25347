/*
 * Nests three levels deep: entity holds attendList, each item holds a user, and each user holds
 * only an avatar url.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Users who paid to view a question.
 */
public class QuestionAttendEntity {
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
        private List<AttendListBean> attendList;

        public List<AttendListBean> getAttendList() {
            return attendList;
        }

        public static class AttendListBean {
            /**
             * Reaching an avatar means walking
             * getEntity().getAttendList().get(i).getUser().getAvatar(), and any link in that chain
             * can be null when the reply omits it.
             */
            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
