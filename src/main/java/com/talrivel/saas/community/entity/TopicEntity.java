/*
 * Holds one page of the topic-list response. Besides success and message it carries a numeric
 * code, and entity.list holds the topics, with hasNextPage telling whether more pages exist. Each
 * row keeps its author, counters, images, recommendation tag and the viewer's like, favorite and
 * visibility flags. The like, favorite and counter fields have setters so a row can be changed in
 * place. Every other field is read-only.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response of the topic list (api/community/toTopic): one page of topics.
 */
public class TopicEntity {
    private boolean success;
    /**
     * Of the topic responses here, only this one carries a code next to success.
     */
    private int code;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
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
         * Reads as false when absent, the Java default.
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
             * id and classesId are Strings here, while the comment and detail responses use int
             * ids. An id taken from a row must be parsed before it can be used as an int, for
             * example "42" to 42.
             */
            private String id;
            private String classesId;
            private String title;
            private String createTime;
            private CreateUserBean createUser;
            /**
             * Unlike the String counters below, lookNum is an int and has no setter.
             */
            private int lookNum;
            private String likeNum;
            private String favoritesNum;
            private String replyNum;
            /**
             * One of topic_hot, topic_newest, topic_rec or empty; adapters switch on it, so null is
             * not expected.
             */
            private String recommendType;
            /**
             * Image URLs separated by commas.
             */
            private String topicImages;
            private String topicImage;
            private boolean like;
            private boolean favorites;
            /**
             * False when the user may not see the topic; the list drops such rows.
             */
            private boolean look;

            public String getId() {
                return id;
            }

            public String getClassesId() {
                return classesId;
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

            /**
             * Counters are held as text, so changing one means parsing, adjusting and formatting
             * again; for example, "12" plus one becomes "13". A null or non-numeric value cannot
             * be parsed as a number.
             */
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

            public String getTopicImage() {
                return topicImage;
            }

            public boolean isLike() {
                return like;
            }

            /**
             * like and likeNum are separate fields, and neither setter changes the other, so both
             * must be updated together to keep a row consistent.
             */
            public void setLike(boolean like) {
                this.like = like;
            }

            public boolean isFavorites() {
                return favorites;
            }

            /**
             * Same pairing as setLike: this does not adjust favoritesNum.
             */
            public void setFavorites(boolean favorites) {
                this.favorites = favorites;
            }

            public boolean isLook() {
                return look;
            }

            /**
             * Besides avatar and nickname, the list author also carries email and mobileTemp,
             * fields the detail response's author lacks.
             */
            public static class CreateUserBean {
                private String avatar;
                private String email;
                private String mobileTemp;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getEmail() {
                    return email;
                }

                public String getMobileTemp() {
                    return mobileTemp;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
