/*
 * Wraps one page of child replies in a success flag, a message and an EntityBean. Each ListBean
 * pairs the reply text and time with two user records, userMap for the writer and toUserMap for
 * the user being answered. The two user types match except that only the writer's carries an
 * avatar.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of child replies under a reply.
 */
public class AllReplyEntity {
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
         * This page object keeps only the rows, with no total or next-page flag as CourseAskEntity
         * has, so nothing here says whether more replies exist.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String createTime;
            private String replyContext;
            private UserMapBean userMap;
            private ToUserMapBean toUserMap;

            public String getCreateTime() {
                return createTime;
            }

            public String getReplyContext() {
                return replyContext;
            }

            public UserMapBean getUserMap() {
                return userMap;
            }

            public ToUserMapBean getToUserMap() {
                return toUserMap;
            }

            public static class UserMapBean {
                private int id;
                private String avatar;
                private String nickname;
                private String mobile;
                private String email;

                public int getId() {
                    return id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getEmail() {
                    return email;
                }
            }

            /**
             * Has no avatar field, so no picture can be shown for the addressed user from this
             * data.
             */
            public static class ToUserMapBean {
                private int id;
                private String nickname;
                private String mobile;
                private String email;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getEmail() {
                    return email;
                }
            }
        }
    }
}
