/*
 * Turns a course catalog reply into rows for an expandable multi-type list from
 * BaseRecyclerViewAdapterHelper. Each chapter EntityBean reports item type and level 0 and extends
 * AbstractExpandableItem, which keeps its own sub-item list and expanded flag. Each lesson
 * ChildCourseCatalogListBean reports item type 1. Lessons arrive in childCourseCatalogList, which
 * is a separate field, so they show under a chapter only after being added as that chapter's
 * sub-items. Progress, play record and sort have setters, so rows can be updated in place after
 * the reply is read.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Catalog of a live or small-class course: chapter rows (EntityBean) that expand into lesson rows
 * (ChildCourseCatalogListBean).
 */
public class LiveCourseDetailCatalogEntity {
    /**
     * Chapter rows return this from both getItemType and getLevel, so an adapter can map it to the
     * chapter layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * Lesson rows return this from getItemType. They are not IExpandable, so they have no level
     * and cannot expand.
     */
    public static final int TYPE_LEVEL_1 = 1;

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
     * The generic argument makes the inherited sub-item list hold lesson rows, so a chapter's
     * sub-items are ChildCourseCatalogListBean values.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {
        private int id;
        private int courseId;
        private String catalogName;
        private int nodeType; // 2: a playable lesson; otherwise a folder
        private int audition; // 2: free trial
        /**
         * Shown as text; no duration is computed from it here.
         */
        private String timeStr;
        private String lessonStartTime; // yyyy-MM-dd HH:mm:ss
        private String lessonEndTime;
        private int livePlayState; // 1 live, 2 not started, 3 ended, 4 early entry
        private int replay; // 1: replay available
        /**
         * A String, so a value passed to setProgress is stored as given, with no range check.
         */
        private String progress;
        private CoursePlayRecordBean coursePlayRecord;
        private MaterialBean material;
        /**
         * Null when the reply has no lessons for this chapter. The inherited sub-item list is not
         * filled from it by anything in this class.
         */
        private List<ChildCourseCatalogListBean> childCourseCatalogList;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public int getNodeType() {
            return nodeType;
        }

        public int getAudition() {
            return audition;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public String getLessonEndTime() {
            return lessonEndTime;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public CoursePlayRecordBean getCoursePlayRecord() {
            return coursePlayRecord;
        }

        public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
            this.coursePlayRecord = coursePlayRecord;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() {
            return childCourseCatalogList;
        }

        @Override
        public int getItemType() {
            // Must differ from the lesson value so chapters and lessons get different layouts;
            // returning 1 here would render a chapter as a lesson.
            return TYPE_LEVEL_0;
        }

        @Override
        public int getLevel() {
            // Level 0 places chapters at the top of the tree.
            return TYPE_LEVEL_0;
        }

        /**
         * finish is an int copied from the reply; setFinish changes it in place on this row.
         */
        public static class CoursePlayRecordBean {
            private int finish;

            public int getFinish() {
                return finish;
            }

            public void setFinish(int finish) {
                this.finish = finish;
            }
        }

        /**
         * Holds teacherId and the teacherQuestion flag, which default to 0 and false when absent.
         */
        public static class MaterialBean {
            private int teacherId;
            private boolean teacherQuestion;

            public int getTeacherId() {
                return teacherId;
            }

            public boolean isTeacherQuestion() {
                return teacherQuestion;
            }
        }

        /**
         * Mirrors a chapter's playable fields but has no nodeType and no child list, so a lesson
         * cannot itself hold lessons.
         */
        public static class ChildCourseCatalogListBean implements MultiItemEntity {
            private int id;
            private int courseId;
            private String catalogName;
            private int audition;
            private String timeStr;
            private String lessonStartTime;
            private String lessonEndTime;
            private int livePlayState;
            private int replay;
            private String progress;
            /**
             * Defaults to 0 until setSort runs, so every lesson reads position 0 until it is
             * numbered.
             */
            private int sort; // set on the client: position under the chapter
            private CoursePlayRecordBean coursePlayRecord;
            /**
             * Uses the chapter's MaterialBean type, shared by both levels, unlike the play record.
             */
            private MaterialBean material;

            public int getId() {
                return id;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public int getAudition() {
                return audition;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public int getReplay() {
                return replay;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public CoursePlayRecordBean getCoursePlayRecord() {
                return coursePlayRecord;
            }

            public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
                this.coursePlayRecord = coursePlayRecord;
            }

            public MaterialBean getMaterial() {
                return material;
            }

            @Override
            public int getItemType() {
                // Must differ from TYPE_LEVEL_0 so the adapter picks the lesson layout.
                return TYPE_LEVEL_1;
            }

            /**
             * A separate type from the chapter's CoursePlayRecordBean with the same shape, so a
             * chapter's record cannot be assigned to a lesson or the other way round.
             */
            public static class CoursePlayRecordBean {
                private int finish;

                public int getFinish() {
                    return finish;
                }

                public void setFinish(int finish) {
                    this.finish = finish;
                }
            }
        }
    }
}
