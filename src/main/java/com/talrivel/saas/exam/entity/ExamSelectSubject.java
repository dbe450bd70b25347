/*
 * Holds the parsed list of majors, each with its subjects. Majors and subjects are also rows of an
 * expandable list, told apart by item type, and picker items labelled by their subject name.
 */
package com.talrivel.saas.exam.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Response of the exam majors with their subjects (api/exam/selectExamSubject), and of saving the
 * selected subject. The beans are also picker items, which the picker shows by toString().
 */
public class ExamSelectSubject {
    private boolean success;
    private String message;
    /**
     * May be null if the response lacks it; nothing here supplies a default.
     */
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
     * A major (item type 0); its subjects become expandable sub items (item type 1).
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildSubjectListBean>
            implements MultiItemEntity {
        private int id;
        private String subjectName;
        /**
         * Subjects as parsed. This list is separate from the inherited sub-item list, which this
         * class never fills, so a major expands to show only what has been copied into that list.
         */
        private List<ChildSubjectListBean> childSubjectList;

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 marks the major as a top-level expandable row. Subjects implement only
            // MultiItemEntity, so they have no level and cannot expand.
            return 0;
        }

        @Override
        public String toString() {
            // Returns the bare name without the id, so two majors with the same name look alike in
            // the picker.
            return subjectName;
        }

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public static class ChildSubjectListBean implements MultiItemEntity {
            private int id;
            private int parentId;
            private String subjectName;

            @Override
            public int getItemType() {
                // Item type 1 lets the adapter give subjects their own row layout, apart from
                // majors at 0.
                return 1;
            }

            @Override
            public String toString() {
                return subjectName;
            }

            public int getId() {
                return id;
            }

            public int getParentId() {
                return parentId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
