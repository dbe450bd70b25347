/*
 * Holds a two-level catalog of course tests for an expandable list built on the adapter library's
 * expandable-item types. The outer class adds only the two level constants. GroupBean is the top
 * row and reports TYPE_LEVEL_0 as both its item type and its level. Its nested ChildBean reports
 * TYPE_LEVEL_1 as its item type. Both beans carry the same string display fields and the same pass
 * and visibility flags, so a row at either level can be bound from one set of accessors.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseTestCatalogEntity {
    /**
     * Codes returned by getItemType: 0 marks a GroupBean row and 1 a ChildBean row, so a
     * multi-type list can choose a layout for each row.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Top-level row, expandable through its base class with ChildBean as the sub-item type; as a
     * MultiItemEntity it also reports its own item type.
     */
    public static class GroupBean extends AbstractExpandableItem<GroupBean.ChildBean> implements MultiItemEntity {
        /**
         * showCatalog: 展示目录按钮
         */
        private String catalogName;
        /**
         * Counts and the percentage are kept as strings, exactly as received, so any arithmetic or
         * formatting must parse them first and must cope with null or non-numeric text.
         */
        private String practicePassNumber;
        private String practiceHeadcount;
        private String scorePercent;
        private String questionCount;

        private String nickname;
        private String avatar;
        private String createTime;
        private String useCount;

        private String maxUserProp;
        private int nodeType;//节点类型: 0:考试-真题模式，1单元，2:考试-练习模式，3考试-模拟模式
        private boolean pass;


        /**
         * Stored only as a field: nothing here passes these children to the expandable base class,
         * so filling this list alone does not add sub-items to the base.
         */
        private List<ChildBean> child;
        //父布局是否展示
        private boolean showCatalog;
        /**
         * Both visibility flags default to false, so a newly built bean shows neither element
         * until a flag is set.
         */
        private boolean showRecord;

        /**
         * Only GroupBean carries nodeType; ChildBean has no such field, so node-type checks can
         * apply to group rows only.
         */
        public int getNodeType() {
            return nodeType;
        }

        public void setNodeType(int nodeType) {
            this.nodeType = nodeType;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getPracticePassNumber() {
            return practicePassNumber;
        }

        public void setPracticePassNumber(String practicePassNumber) {
            this.practicePassNumber = practicePassNumber;
        }

        public String getPracticeHeadcount() {
            return practiceHeadcount;
        }

        public void setPracticeHeadcount(String practiceHeadcount) {
            this.practiceHeadcount = practiceHeadcount;
        }

        public String getScorePercent() {
            return scorePercent;
        }

        public void setScorePercent(String scorePercent) {
            this.scorePercent = scorePercent;
        }

        public String getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(String questionCount) {
            this.questionCount = questionCount;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUseCount() {
            return useCount;
        }

        public void setUseCount(String useCount) {
            this.useCount = useCount;
        }

        public boolean isPass() {
            return pass;
        }

        public void setPass(boolean pass) {
            this.pass = pass;
        }

        public boolean isShowCatalog() {
            return showCatalog;
        }

        public void setShowCatalog(boolean showCatalog) {
            this.showCatalog = showCatalog;
        }

        public String getMaxUserProp() {
            return maxUserProp;
        }

        public boolean isShowRecord() {
            return showRecord;
        }

        public void setShowRecord(boolean showRecord) {
            this.showRecord = showRecord;
        }

        public void setMaxUserProp(String maxUserProp) {
            this.maxUserProp = maxUserProp;
        }

        /**
         * Fixed at TYPE_LEVEL_0 for every group, so nodeType has no effect on the reported item
         * type.
         */
        @Override
        public int getItemType() {
            return TYPE_LEVEL_0;
        }

        /**
         * Returns the stored list reference, which is null until setChild is called, so check it
         * before iterating.
         */
        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * Reports depth 0 to the expandable base. ChildBean defines no level because it implements
         * only MultiItemEntity and not the expandable type.
         */
        @Override
        public int getLevel() {
            return TYPE_LEVEL_0;
        }

        /**
         * Leaf row under a GroupBean. It repeats every group field except nodeType and the child
         * list, so it can be bound without reaching its parent.
         */
        public static class ChildBean implements MultiItemEntity {
            /**
             * showCatalog: 展示目录按钮
             */
            private String catalogName;
            /**
             * These fields are strings, as in GroupBean, so parse them before comparing or
             * summing.
             */
            private String practicePassNumber;
            private String practiceHeadcount;
            private String scorePercent;
            private String questionCount;

            private String nickname;
            private String avatar;
            private String createTime;
            private String useCount;

            private String maxUserProp;
            private boolean pass;

            /**
             * Child rows keep their own flags, separate from the group's, so toggling one level
             * leaves the other unchanged.
             */
            private boolean showCatalog;
            private boolean showRecord;

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public String getPracticePassNumber() {
                return practicePassNumber;
            }

            public void setPracticePassNumber(String practicePassNumber) {
                this.practicePassNumber = practicePassNumber;
            }

            public String getPracticeHeadcount() {
                return practiceHeadcount;
            }

            public void setPracticeHeadcount(String practiceHeadcount) {
                this.practiceHeadcount = practiceHeadcount;
            }

            public String getScorePercent() {
                return scorePercent;
            }

            public void setScorePercent(String scorePercent) {
                this.scorePercent = scorePercent;
            }

            public String getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(String questionCount) {
                this.questionCount = questionCount;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUseCount() {
                return useCount;
            }

            public void setUseCount(String useCount) {
                this.useCount = useCount;
            }

            public boolean isPass() {
                return pass;
            }

            public void setPass(boolean pass) {
                this.pass = pass;
            }

            public boolean isShowCatalog() {
                return showCatalog;
            }

            public void setShowCatalog(boolean showCatalog) {
                this.showCatalog = showCatalog;
            }

            public boolean isShowRecord() {
                return showRecord;
            }

            public void setShowRecord(boolean showRecord) {
                this.showRecord = showRecord;
            }

            public String getMaxUserProp() {
                return maxUserProp;
            }

            public void setMaxUserProp(String maxUserProp) {
                this.maxUserProp = maxUserProp;
            }

            /**
             * Always TYPE_LEVEL_1, which separates child rows from group rows in a multi-type
             * list.
             */
            @Override
            public int getItemType() {
                return TYPE_LEVEL_1;
            }
        }
    }
}
