/*
 * Plain bean with a getter and a setter for each of its twelve fields. Only id is boxed, so every
 * other number reads 0 when unset, and materialTypeKey reads null.
 */
package com.talrivel.saas.course96k.download.entity;

/**
 * greenDAO entity (table STUDY_RECODE): the study progress of one catalog item, uploaded as
 * coursePlayRecordList. Callers keep one row per catalogId.
 */
public class StudyRecode {
    /**
     * Boxed Long, so it can be null until a value is assigned; the other eleven fields have no
     * such state.
     */
    private Long id;
    private long userId;
    private long buyCourseId;
    /**
     * courseId and catalogId are long here, whereas OwnDownloadInfo keeps courseId as a String and
     * catalogId as an int.
     */
    private long courseId;
    private long catalogId;
    private int source;
    private String materialTypeKey;
    private long duration;
    private int finish;
    private long createTime;
    private long watchDuration;
    /**
     * planId is an int while the other ids are long, matching the int planId that the contracts'
     * getLiveDetailData and getVideoPlayCode take.
     */
    private int planId;

    /**
     * Takes all twelve fields by position. userId, buyCourseId, courseId and catalogId are
     * adjacent longs, so swapping two of them compiles and stores wrong ids. The order also
     * differs from StudyRecodeItem's constructor, where planId comes before createTime rather than
     * last.
     */
    public StudyRecode(Long id, long userId, long buyCourseId, long courseId, long catalogId,
                       int source, String materialTypeKey, long duration, int finish, long createTime,
                       long watchDuration, int planId) {
        this.id = id;
        this.userId = userId;
        this.buyCourseId = buyCourseId;
        this.courseId = courseId;
        this.catalogId = catalogId;
        this.source = source;
        this.materialTypeKey = materialTypeKey;
        this.duration = duration;
        this.finish = finish;
        this.createTime = createTime;
        this.watchDuration = watchDuration;
        this.planId = planId;
    }

    /**
     * Leaves id and materialTypeKey null and all primitives 0, until the setters fill them.
     */
    public StudyRecode() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getBuyCourseId() {
        return buyCourseId;
    }

    public void setBuyCourseId(long buyCourseId) {
        this.buyCourseId = buyCourseId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(long catalogId) {
        this.catalogId = catalogId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getMaterialTypeKey() {
        return materialTypeKey;
    }

    public void setMaterialTypeKey(String materialTypeKey) {
        this.materialTypeKey = materialTypeKey;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getWatchDuration() {
        return watchDuration;
    }

    public void setWatchDuration(long watchDuration) {
        this.watchDuration = watchDuration;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
