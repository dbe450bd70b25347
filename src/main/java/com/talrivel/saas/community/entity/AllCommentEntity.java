/*
 * Data holder for the reply-list response: success and message give the outcome, and entity
 * carries the page's replies and whether another page follows.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response of all replies under one comment: one page of replies.
 */
public class AllCommentEntity {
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
         * list has no default value, so it stays null unless the response fills it; check it
         * before iterating.
         */
        private List<ListBean> list;
        /**
         * A pager reads this to decide whether to request another page; false marks the last page.
         */
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class ListBean {
            /**
             * content is HTML.
             */
            private String content;
            private String createTime;
            /**
             * Each reply's user carries just an avatar and a nickname for labelling the row.
             */
            private UserBean user;

            public String getContent() {
                return content;
            }

            /**
             * These setters let a reply row be edited or built after parsing; nothing here checks
             * the values.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {
                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
