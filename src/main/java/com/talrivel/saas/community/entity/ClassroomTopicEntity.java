/*
 * Data holder for one page of topics: each row carries the title, author, view permission, view
 * count and social counters. The like, favourite and reply fields have setters, so a row can
 * follow the user's actions in place while the rest stays as received.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response of a class's topic list and of my topics: one page of topics.
 */
public class ClassroomTopicEntity {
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
            private int id;
            /**
             * 1 open to all, 2 logged-in users, 3 class members only.
             */
            private int lookPermission;
            private String title;
            private String createTime;
            private CreateUserBean createUser;
            private int lookNum;
            /**
             * likeNum, favoritesNum and replyNum are Strings while lookNum is an int, so an update
             * turns a number into text (3 becomes "3"), and reading one back with Integer.parseInt
             * throws on null or non-numeric text.
             */
            private String likeNum;
            private String favoritesNum;
            private String replyNum;
            /**
             * recommendType is kept as raw text from the response.
             */
            private String recommendType;
            /**
             * topicImages is a single String, not a list; this class does not split it.
             */
            private String topicImages;
            /**
             * like and favorites hold the current user's state and are false by default.
             */
            private boolean like;
            private boolean favorites;

            public int getId() {
                return id;
            }

            /**
             * Returns the raw permission code; values outside 1 to 3 have no meaning given here.
             */
            public int getLookPermission() {
                return lookPermission;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            public int getLookNum() {
                return lookNum;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public String getFavoritesNum() {
                return favoritesNum;
            }

            public void setFavoritesNum(String favoritesNum) {
                this.favoritesNum = favoritesNum;
            }

            public String getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(String replyNum) {
                this.replyNum = replyNum;
            }

            public String getRecommendType() {
                return recommendType;
            }

            public String getTopicImages() {
                return topicImages;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public boolean isFavorites() {
                return favorites;
            }

            public void setFavorites(boolean favorites) {
                this.favorites = favorites;
            }

            /**
             * CreateUserBean is read-only, and its avatar and nickname may be null.
             */
            public static class CreateUserBean {
                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
