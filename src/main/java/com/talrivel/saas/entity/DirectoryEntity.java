/*
 * Models the course-detail catalog reply: a success flag, a message and a list of top-level
 * catalog nodes. Each EntityBean is an expandable level-0 row whose childCourseCatalogList holds
 * level-1 ChildCourseCatalogListBean rows. The child type repeats every parent field except the
 * child list, so a lesson at either level can be handled from its own data. Both levels share the
 * nested CoursePlayRecordBean, MaterialBean and DatumListBean types for watch history, the
 * material behind a node and attached files. Both levels also turn a null or empty material type
 * key into the empty string.
 */
package com.talrivel.saas.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情目录的数据
 */

public class DirectoryEntity {

    /**
     * Codes returned by getItemType and getLevel: 0 for an EntityBean row and 1 for a
     * ChildCourseCatalogListBean row.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Envelope fields. entity stays null until set, so guard it before iterating.
     */
    private String message;
    private boolean success;
    private List<EntityBean> entity;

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
     * Top-level catalog node, expandable with ChildCourseCatalogListBean as the sub-item type. Its
     * nested beans are reused by the child type, so a change to one of them affects both levels.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {

        /**
         * Watch history for this node. It is null until set, so check it for null before reading
         * its counters.
         */
        private CoursePlayRecordBean coursePlayRecord;
        private int id;
        private String catalogName;
        private int nodeType;
        /**
         * progress and videoDuration are strings as received, so parse them before doing
         * arithmetic.
         */
        private String progress;
        private String videoDuration;
        private int courseId;
        private int replay;
        private int livePlayState; //0：尚未开始，1：正在直播 ， 2：录播  3. 课程结束 4. 用户无权限
        /**
         * Plain field: nothing here adds these children to the expandable base class, so setting
         * it does not by itself fill the base's sub-items.
         */
        private List<ChildCourseCatalogListBean> childCourseCatalogList;
        private String materialTypeKey;//播放材料类型：96k，mp3，其他
        private MaterialBean material;
        /**
         * materialId is stored next to the material object. Nothing here keeps it equal to
         * material.getId(), so code that reads one should not assume the other matches.
         */
        private int materialId;
        private int previousCatalogId;
        private List<DatumListBean> datumList; //资料
        private String questionIds;//试卷id，用于本堂课，直接考试
        private int audition;/** 试听		0:证课或不可试听id: 可以试听*/
        private boolean isPlaying;/**是否是当前播放*/

        public int getAudition() {
            return audition;
        }

        public void setAudition(int audition) {
            this.audition = audition;
        }

        /**
         * Never returns null. TextUtils.isEmpty is true for null and for length 0, so null gives
         * "", "" gives "", and "96k" is returned unchanged. A single space is not empty and is
         * returned as is. Callers can therefore call equals on the result directly.
         */
        public String getMaterialTypeKey() {
            if (TextUtils.isEmpty(materialTypeKey)) {
                return "";
            } else {
                return materialTypeKey;
            }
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

        /**
         * Defaults to false. Nothing here clears the flag on other nodes, so the code that marks
         * the current item must also clear the flag on the previously playing one.
         */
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

        @Override
        public int getItemType() {
            // Fixed at level 0 for every top node, whatever its nodeType or livePlayState.
            return  TYPE_LEVEL_0;
        }

        @Override
        public int getLevel() {
            // Depth reported to the expandable base. The child type defines no level because it is
            // not expandable.
            return TYPE_LEVEL_0;
        }

        /**
         * Per-node watch history shared by both catalog levels. All four ints default to 0 until
         * set, so an unset record reads as zero durations and zero plays.
         */
        public static class CoursePlayRecordBean {

            /**
             * finish is an int, not a boolean, so test it against its numeric value.
             */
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
         * Material behind a catalog node. status and liveState hold the numeric codes listed
         * above. playType and articleType are plain strings, so matching them needs exact string
         * equality.
         */
        public static class MaterialBean {
            /**
             * materialId的相关信息
             * status: 材料是否发布 立即考试：只有已经发布的材料可以考试（1未发布、2已发布，未审核、3审核通过、4审核不通过、5逻辑删除）
             * liveState 直播流状态(1未开始 2直播中 3晚期结束)
             * playType 播放类型（VideoJs、CcJs、QNJs、NetInar、Tolive、JiongWei）
             * articleType 三视频类型（General、OneToOne、OneToFive）中的一种。
             * teacherQuestion 录播老師提问
             * live 直播
             */

            private int id;
            /**
             * status defaults to 0 until set, which is outside the 1 to 5 range listed above.
             */
            private int status;
            private int playStatus;
            /**
             * liveState defaults to 0 until set, which is outside the 1 to 3 states listed above.
             */
            private int liveState;
            private String playType;
            private String articleType;
            private int teacherId;
            private boolean teacherQuestion;
            private boolean live;

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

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
         * Attached file entry with a name and a url. Unlike the other beans it implements
         * Serializable, so a list of these can go through Java serialization on its own, for
         * example as a Bundle extra.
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
         * Level-1 lesson row holding every EntityBean field except the child list, with the same
         * nested beans, so code that plays a lesson can read the same values at either level. It
         * implements only MultiItemEntity, so it cannot be expanded further.
         */
        public static class ChildCourseCatalogListBean implements MultiItemEntity{

            private CoursePlayRecordBean coursePlayRecord;
            private int id;
            private int courseId;
            private int nodeType;
            private int materialId;
            private String catalogName;
            private String videoDuration;
            /**
             * progress and videoDuration are strings here too and need parsing before any
             * arithmetic.
             */
            private String progress;
            private int livePlayState;
            private int replay;
            private List<DatumListBean> datumList;
            private String questionIds;
            private String materialTypeKey;
            private int previousCatalogId;//上一节目录id
            private MaterialBean material;
            private int audition;/** 试听		0: 证课或不可试听id: 可以试听*/
            private boolean isPlaying;//是否是当前播放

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
             * Same rule as the parent: null or "" become "", and any other value, whitespace
             * included, is returned unchanged.
             */
            public String getMaterialTypeKey() {
                if (TextUtils.isEmpty(materialTypeKey)) {
                    return "";
                } else {
                    return materialTypeKey;
                }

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
             * Always TYPE_LEVEL_1. There is no getLevel override because MultiItemEntity requires
             * only the item type.
             */
            @Override
            public int getItemType() {
                return TYPE_LEVEL_1;
            }
        }
    }
}
