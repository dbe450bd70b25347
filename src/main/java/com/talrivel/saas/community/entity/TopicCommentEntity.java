/*
 * Models a page of topic comments for a two-level expandable list. entity.list holds top-level
 * comments, each of which can carry some replies in leafList and its full reply count in
 * leafCount, while total and hasNextPage describe paging. Top-level comments extend the adapter
 * library's AbstractExpandableItem, so replies can be attached to them as sub items. Both levels
 * implement MultiItemEntity, so one adapter can pick a layout per row. Reply rows also carry
 * fields copied from their parent comment, which is why the reply class has a setter for every
 * field.
 */
package com.talrivel.saas.community.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Response of a topic's comment page, and of submitting a comment (id is then the new comment's
 * id).
 */
public class TopicCommentEntity {
    private boolean success;
    private String message;
    private int id;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getId() {
        return id;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ListBean> list;
        private int total;
        /**
         * A missing value reads as false, the Java default for a boolean field.
         */
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * A top-level comment (item type 0); its replies become expandable sub items (item type 1).
         */
        public static class ListBean extends AbstractExpandableItem<ListBean.LeafListBean>
                implements MultiItemEntity {
            private int id;
            private String content;
            private String createTime;
            private UserBean user;
            /**
             * Total number of replies, which may exceed the replies in leafList.
             */
            private int leafCount;
            /**
             * Kept apart from the sub items held by AbstractExpandableItem: nothing in this class
             * copies leafList into them, so replies must be added as sub items before expanding
             * the row shows anything. There is no setter for this list.
             */
            private List<LeafListBean> leafList;

            /**
             * The multi-type adapter picks the comment layout from this value; reply rows return a
             * different value, so the two numbers must stay distinct and match the layouts the
             * adapter registers.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Marks the outermost level of the expandable tree. Replies have no level of their
             * own, because they are plain MultiItemEntity rows and not expandable items.
             */
            @Override
            public int getLevel() {
                return 0;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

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

            /**
             * Example: leafCount 5 with 2 entries in leafList means 3 replies were not sent along
             * with this page.
             */
            public int getLeafCount() {
                return leafCount;
            }

            public void setLeafCount(int leafCount) {
                this.leafCount = leafCount;
            }

            public List<LeafListBean> getLeafList() {
                return leafList;
            }

            /**
             * Author of a top-level comment; unlike the reply's own UserBean, it also carries an
             * avatar.
             */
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

            /**
             * Implements only MultiItemEntity, so a reply can never be expanded and is always a
             * leaf under its comment.
             */
            public static class LeafListBean implements MultiItemEntity {
                /**
                 * A reply. The target and placement fields are filled locally from its comment.
                 */
                private String content;
                /**
                 * Inside LeafListBean the simple name UserBean resolves to LeafListBean.UserBean,
                 * which shadows the comment author's class. A comment's user object therefore
                 * can't be assigned here; copy its nickname instead.
                 */
                private UserBean user;
                /**
                 * An int like ListBean.id, so a reply can be matched to its top-level comment by
                 * direct comparison.
                 */
                private int rootId;
                private String targetName;
                private String targetAvatar;
                private String targetContent;
                private String targetTime;
                private int totalReply;
                /**
                 * firstReply and lastReply are independent booleans, so a group holding a single
                 * reply can have both set to true; nothing here keeps them consistent with
                 * totalReply.
                 */
                private boolean firstReply;
                private boolean lastReply;

                @Override
                public int getItemType() {
                    return 1;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public int getRootId() {
                    return rootId;
                }

                public void setRootId(int rootId) {
                    this.rootId = rootId;
                }

                public String getTargetName() {
                    return targetName;
                }

                public void setTargetName(String targetName) {
                    this.targetName = targetName;
                }

                public String getTargetAvatar() {
                    return targetAvatar;
                }

                public void setTargetAvatar(String targetAvatar) {
                    this.targetAvatar = targetAvatar;
                }

                public String getTargetContent() {
                    return targetContent;
                }

                public void setTargetContent(String targetContent) {
                    this.targetContent = targetContent;
                }

                public String getTargetTime() {
                    return targetTime;
                }

                public void setTargetTime(String targetTime) {
                    this.targetTime = targetTime;
                }

                public int getTotalReply() {
                    return totalReply;
                }

                public void setTotalReply(int totalReply) {
                    this.totalReply = totalReply;
                }

                public boolean isFirstReply() {
                    return firstReply;
                }

                public void setFirstReply(boolean firstReply) {
                    this.firstReply = firstReply;
                }

                public boolean isLastReply() {
                    return lastReply;
                }

                public void setLastReply(boolean lastReply) {
                    this.lastReply = lastReply;
                }

                public static class UserBean {
                    private String nickname;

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
}
