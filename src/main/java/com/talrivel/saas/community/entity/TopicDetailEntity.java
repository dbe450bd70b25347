/*
 * Holds a parsed topic-detail response. entity.topic carries the post itself with its author,
 * counters and images, while joined, like and favorites describe the current user's relation to
 * it, and shareUrl is the link to share. There are no setters, so a later like or favorite has to
 * be tracked outside these objects.
 */
package com.talrivel.saas.community.entity;

/**
 * Response of a topic's detail: the topic plus the user's relation to it.
 */
public class TopicDetailEntity {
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
        private TopicBean topic;
        /**
         * Missing flags read as false, the Java default, so an absent value looks the same as not
         * joined, not liked or not favorited.
         */
        private boolean joined;
        private boolean like;
        private boolean favorites;
        private String shareUrl;

        public TopicBean getTopic() {
            return topic;
        }

        public boolean isJoined() {
            return joined;
        }

        public boolean isLike() {
            return like;
        }

        public boolean isFavorites() {
            return favorites;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public static class TopicBean {
            private String title;
            private String content;
            private String createTime;
            private CreateUserBean createUser;
            private int replyNum;
            private int favoritesNum;
            private int likeNum;
            /**
             * lookNum is a String here but an int in TopicEntity.ListBean, while the other
             * counters are ints here and Strings there. Values moving between the two must be
             * converted; for example, likeNum 7 here becomes "7" there.
             */
            private String lookNum;
            /**
             * 2 limits replies to class members.
             */
            private int replyPermission;
            /**
             * Image URLs separated by commas.
             */
            private String topicImages;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public int getFavoritesNum() {
                return favoritesNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public String getLookNum() {
                return lookNum;
            }

            public int getReplyPermission() {
                return replyPermission;
            }

            /**
             * Returns the raw joined text. Java's String.split on an empty string returns one
             * empty element, so check for null or empty before splitting "a.jpg,b.jpg" into its
             * two URLs.
             */
            public String getTopicImages() {
                return topicImages;
            }

            /**
             * Only the author's avatar and nickname are carried here, fewer fields than the author
             * in the topic-list rows.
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
