/*
 * Holds one page of comments in two levels. Each ListBean is a top-level comment with its author
 * in userMap, and its childList holds the replies. Each ChildListBean names both its writer
 * (userMap) and the user it answers (toUserMap). Both levels share the UserMapBean type, so every
 * person has the same five fields.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One page of comments on a question, each with its replies.
 */
public class QuestionListEntity {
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
         * Count the reply reports for all pages, kept apart from list, which holds only the
         * current page.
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
            private String createTime;
            private String replyContext;
            private UserMapBean userMap;
            /**
             * Replies under this comment; this is null when omitted, so a comment with no replies
             * may arrive with either null or an empty list.
             */
            private List<ChildListBean> childList;

            public int getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getReplyContext() {
                return replyContext;
            }

            public UserMapBean getUserMap() {
                return userMap;
            }

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public static class UserMapBean {
                private int id;
                private String nickname;
                /**
                 * mobile and email sit beside nickname, and each may be null independently of the
                 * others.
                 */
                private String mobile;
                private String email;
                private String avatar;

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

                public String getAvatar() {
                    return avatar;
                }
            }

            public static class ChildListBean {
                private String replyContext;
                private UserMapBean userMap;
                /**
                 * Reuses the outer UserMapBean, so a reply's target carries the same id, names,
                 * contacts and avatar as any author.
                 */
                private UserMapBean toUserMap;

                public String getReplyContext() {
                    return replyContext;
                }

                public UserMapBean getUserMap() {
                    return userMap;
                }

                public UserMapBean getToUserMap() {
                    return toUserMap;
                }
            }
        }
    }
}
