package com.talrivel.saas.entity;

/**
 * Sticky event from the course page: the played lesson, its teacher, and whether questions are
 * open.
 */
public class UpdateQusEvent {
    private boolean qa;
    private int teacherId;
    private int catalogId;

    public UpdateQusEvent(boolean qa, int teacherId, int catalogId) {
        this.qa = qa;
        this.teacherId = teacherId;
        this.catalogId = catalogId;
    }

    public boolean isQa() {
        return qa;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getCatalogId() {
        return catalogId;
    }
}
