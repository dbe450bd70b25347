/*
 * Holds the parsed knowledge points of one subject as first-level points, each carrying its
 * second-level points. Both kinds are rows of an expandable list, told apart by item type 0 and 1,
 * and only the first level can expand.
 */
package com.talrivel.saas.exam.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Response of the knowledge points of a subject (api/exam/lore/lorePoint), in two levels.
 */
public class ExamSitesEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * A first-level point (item type 0); its second-level points become expandable sub items (item
     * type 1).
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.SonLoresetPointBean>
            implements MultiItemEntity {
        private int id;
        /**
         * Each level carries both id and loresetId, so a second-level row holds them without
         * needing its parent.
         */
        private int loresetId;
        private String pointName;
        /**
         * The count is taken as sent; nothing here adds up the second-level counts into it.
         */
        private int questionCount;
        /**
         * Parsed second-level points, kept apart from the inherited sub-item list, which this
         * class does not fill.
         */
        private List<SonLoresetPointBean> sonLoresetPoint;

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 marks the top of the tree. Second-level points implement only
            // MultiItemEntity and so cannot expand further.
            return 0;
        }

        public int getId() {
            return id;
        }

        public int getLoresetId() {
            return loresetId;
        }

        public String getPointName() {
            return pointName;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public List<SonLoresetPointBean> getSonLoresetPoint() {
            return sonLoresetPoint;
        }

        public static class SonLoresetPointBean implements MultiItemEntity {
            private int id;
            private int loresetId;
            private String pointName;
            private int questionCount;

            @Override
            public int getItemType() {
                // Type 1 lets the adapter pick the second-level row layout.
                return 1;
            }

            public int getId() {
                return id;
            }

            public int getLoresetId() {
                return loresetId;
            }

            public String getPointName() {
                return pointName;
            }

            public int getQuestionCount() {
                return questionCount;
            }
        }
    }
}
