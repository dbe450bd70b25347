/*
 * Plain bean with a getter and a setter per field, close to StudyRecode. It adds materialId and
 * fastForward and has no watchDuration. Its constructor places planId, finish and fastForward
 * before createTime, an order that differs from StudyRecode's.
 */
package com.talrivel.saas.course96k.download.entity;

/**
 * greenDAO entity (table STUDY_RECODE_ITEM): one play session of a catalog item; the row with the
 * highest id is the one being updated.
 */
public class StudyRecodeItem {
    /**
     * The newest session is found by the highest id, so a row saved with an explicit lower id
     * would not count as newest. For example, with rows 5 and 6 stored, a new row given id 3 would
     * leave row 6 as the one being updated.
     */
    private Long id;
    private long userId;
    private long buyCourseId;
    private long courseId;
    private long catalogId;
    private int source;
    private String materialTypeKey;
    private long duration;
    /**
     * Present here but not in StudyRecode, so per-session rows can name the material while the
     * per-catalog row cannot.
     */
    private long materialId;
    private int planId;
    private int finish;
    /**
     * An int like finish, not a boolean; nothing in this class limits its values.
     */
    private int fastForward;
    private long createTime;

    /**
     * Takes all thirteen fields by position. Adjacent longs and adjacent ints (planId, finish,
     * fastForward) make a swapped pair compile silently.
     */
    public StudyRecodeItem(Long id, long userId, long buyCourseId, long courseId, long catalogId,
                           int source, String materialTypeKey, long duration, long materialId,
                           int planId, int finish, int fastForward, long createTime) {
        this.id = id;
        this.userId = userId;
        this.buyCourseId = buyCourseId;
        this.courseId = courseId;
        this.catalogId = catalogId;
        this.source = source;
        this.materialTypeKey = materialTypeKey;
        this.duration = duration;
        this.materialId = materialId;
        this.planId = planId;
        this.finish = finish;
        this.fastForward = fastForward;
        this.createTime = createTime;
    }

    /**
     * Leaves id and materialTypeKey null and every primitive 0.
     */
    public StudyRecodeItem() {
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

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getFastForward() {
        return fastForward;
    }

    public void setFastForward(int fastForward) {
        this.fastForward = fastForward;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
