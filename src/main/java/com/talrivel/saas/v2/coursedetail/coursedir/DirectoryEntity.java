/*
 * Holds a course directory response as plain data: a message, a success flag and a list of
 * top-level catalog nodes. Each node can carry child nodes, attachment links, a play record and
 * material details. Top-level nodes and children both implement MultiItemEntity and report
 * TYPE_LEVEL_0 and TYPE_LEVEL_1 as their item types, so one multi-type list adapter can render
 * both kinds of row. The top level also extends AbstractExpandableItem so that it can be expanded
 * to show children. Besides storing and returning values, the code only turns a null or empty
 * material type key into an empty string in its two getters.
 */
package com.talrivel.saas.v2.coursedetail.coursedir;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper for the response; nothing here initialises entity, so it stays null until
 * something sets it.
 */
public class DirectoryEntity {
    private String message;
    private boolean success;
    private List<EntityBean> entity;
    /**
     * These values are shared by both node classes. Each is returned as an item type, which picks
     * a row layout, and EntityBean also returns 0 as its expand level; top-level nodes use 0 and
     * children use 1.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * A top-level catalog node whose generic parameter makes ChildCourseCatalogListBean the
     * sub-item type for expanding. Setting childCourseCatalogList does not fill the sub-item list
     * inherited from AbstractExpandableItem, and expanding reads that inherited list. Children
     * appear under this node only if they are also added there.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {
        private String catalogName;
        private int courseId;
        private int nodeType;
        private int materialId;
        private int id;
        private int replay;
        private int livePlayState;
        private int previousCatalogId;
        /**
         * Read and written through isPlaying() and setPlaying(); nothing here ties it to
         * coursePlayRecord, so callers must keep the two consistent themselves.
         */
        private boolean isPlaying;
        /**
         * Kept as a string, as is progress, so any arithmetic on either value needs parsing by the
         * caller first.
         */
        private String videoDuration;
        /**
         * Null until set; a node with no play record leaves it null rather than holding an
         * all-zero record.
         */
        private CoursePlayRecordBean coursePlayRecord;
        private String progress;
        /**
         * Raw children as received; see the class note on how they differ from the inherited
         * sub-item list.
         */
        private List<ChildCourseCatalogListBean> childCourseCatalogList;
        private List<DatumListBean> datumList;
        private String questionIds;
        private MaterialBean material;
        private String materialTypeKey;
        private int audition;

        public int getAudition() {
            return audition;
        }

        public void setAudition(int audition) {
            this.audition = audition;
        }

        /**
         * Returns "" for both null and empty, so callers can compare the result with equals
         * without a null check. The setter stores the value unchanged, so the field itself can
         * still be null.
         */
        public String getMaterialTypeKey() {
            return TextUtils.isEmpty(materialTypeKey) ? "" : materialTypeKey;
        }

        public int getPreviousCatalogId() {
            return previousCatalogId;
        }

        public void setPreviousCatalogId(int previousCatalogId) {
            this.previousCatalogId = previousCatalogId;
        }

        public void setMaterialTypeKey(String materialTypeKey) {
            this.materialTypeKey = materialTypeKey;
        }

        public String getQuestionIds() {
            return questionIds;
        }

        public void setQuestionIds(String questionIds) {
            this.questionIds = questionIds;
        }

        public List<DatumListBean> getDatumList() {
            return datumList;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public void setDatumList(List<DatumListBean> datumList) {
            this.datumList = datumList;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getNodeType() {
            return nodeType;
        }

        public void setNodeType(int nodeType) {
            this.nodeType = nodeType;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public int getReplay() {
            return replay;
        }

        public void setReplay(int replay) {
            this.replay = replay;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public void setLivePlayState(int livePlayState) {
            this.livePlayState = livePlayState;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public CoursePlayRecordBean getCoursePlayRecord() {
            return coursePlayRecord;
        }

        public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
            this.coursePlayRecord = coursePlayRecord;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() {
            return childCourseCatalogList;
        }

        public void setChildCourseCatalogList(List<ChildCourseCatalogListBean> childCourseCatalogList) {
            this.childCourseCatalogList = childCourseCatalogList;
        }

        /**
         * Always 0, matching getLevel. A multi-type adapter uses this value to pick the top-level
         * row layout.
         */
        @Override
        public int getItemType() {
            return TYPE_LEVEL_0;
        }

        /**
         * Level 0 marks this as the outermost node in an expandable list.
         */
        @Override
        public int getLevel() {
            return TYPE_LEVEL_0;
        }

        /**
         * An attachment made of a url and a display name. Unlike the other nested beans it
         * implements Serializable, so instances can be put into a Bundle or an Intent extra.
         */
        public static class DatumListBean implements Serializable {
            private String url;
            private String name;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

        /**
         * Viewing counters for one node, each an int that defaults to 0 until set. Nothing here
         * keeps watchDuration within maxDuration or links finish to either duration.
         */
        public static class CoursePlayRecordBean {
            private int finish;
            private int maxDuration;
            private int watchDuration;
            private int playNumber;

            public int getFinish() {
                return finish;
            }

            public void setFinish(int finish) {
                this.finish = finish;
            }

            public int getMaxDuration() {
                return maxDuration;
            }

            public void setMaxDuration(int maxDuration) {
                this.maxDuration = maxDuration;
            }

            public int getWatchDuration() {
                return watchDuration;
            }

            public void setWatchDuration(int watchDuration) {
                this.watchDuration = watchDuration;
            }

            public int getPlayNumber() {
                return playNumber;
            }

            public void setPlayNumber(int playNumber) {
                this.playNumber = playNumber;
            }
        }

        /**
         * Material details used by both node levels. live and liveState are separate fields, and
         * nothing here keeps them consistent; teacherId is declared below its accessors, which
         * does not change behaviour.
         */
        public static class MaterialBean {
            private int id;
            private int status;
            private int playStatus;
            private int liveState;
            private String playType;
            private String articleType;
            private boolean teacherQuestion;
            private boolean live;

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            private int teacherId;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }

            public int getLiveState() {
                return liveState;
            }

            public void setLiveState(int liveState) {
                this.liveState = liveState;
            }

            public String getPlayType() {
                return playType;
            }

            public void setPlayType(String playType) {
                this.playType = playType;
            }

            public String getArticleType() {
                return articleType;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            public boolean isTeacherQuestion() {
                return teacherQuestion;
            }

            public void setTeacherQuestion(boolean teacherQuestion) {
                this.teacherQuestion = teacherQuestion;
            }

            public boolean isLive() {
                return live;
            }

            public void setLive(boolean live) {
                this.live = live;
            }
        }

        /**
         * A second-level node. It has most of EntityBean's fields, but it has no child list and no
         * expandable base, so it is always a leaf in the tree.
         */
        public static class ChildCourseCatalogListBean implements MultiItemEntity {
            private List<DatumListBean> datumList;
            private CoursePlayRecordBean coursePlayRecord;
            private boolean isPlaying;
            private String videoDuration;
            private int courseId;
            private int nodeType;
            private int previousCatalogId;
            private int materialId;
            private int replay;
            private int id;
            private int livePlayState;
            private String catalogName;
            private String progress;
            private String materialTypeKey;
            private int audition;

            public boolean isPlaying() {
                return isPlaying;
            }

            public void setPlaying(boolean playing) {
                isPlaying = playing;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAudition() {
                return audition;
            }

            public void setAudition(int audition) {
                this.audition = audition;
            }

            /**
             * questionIds is one string rather than a list, so any splitting into separate ids is
             * left to the caller.
             */
            private String questionIds;
            private MaterialBean material;

            public String getQuestionIds() {
                return questionIds;
            }

            public void setQuestionIds(String questionIds) {
                this.questionIds = questionIds;
            }

            public List<DatumListBean> getDatumList() {
                return datumList;
            }

            public void setDatumList(List<DatumListBean> datumList) {
                this.datumList = datumList;
            }

            public int getPreviousCatalogId() {
                return previousCatalogId;
            }

            public void setPreviousCatalogId(int previousCatalogId) {
                this.previousCatalogId = previousCatalogId;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getNodeType() {
                return nodeType;
            }

            public void setNodeType(int nodeType) {
                this.nodeType = nodeType;
            }

            public int getMaterialId() {
                return materialId;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }

            public int getReplay() {
                return replay;
            }

            public void setReplay(int replay) {
                this.replay = replay;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public void setLivePlayState(int livePlayState) {
                this.livePlayState = livePlayState;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            /**
             * Same rule as the parent's getter: null or empty becomes "", while the stored field
             * stays as it was set.
             */
            public String getMaterialTypeKey() {
                return TextUtils.isEmpty(materialTypeKey) ? "" : materialTypeKey;
            }

            public void setMaterialTypeKey(String materialTypeKey) {
                this.materialTypeKey = materialTypeKey;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public MaterialBean getMaterial() {
                return material;
            }

            public void setMaterial(MaterialBean material) {
                this.material = material;
            }

            public CoursePlayRecordBean getCoursePlayRecord() {
                return coursePlayRecord;
            }

            public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
                this.coursePlayRecord = coursePlayRecord;
            }

            /**
             * Returns 1 so a multi-type adapter can register a separate child layout. There is no
             * getLevel here because this class is not expandable.
             */
            @Override
            public int getItemType() {
                return TYPE_LEVEL_1;
            }
        }
    }
}
