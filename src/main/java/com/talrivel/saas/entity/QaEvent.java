package com.talrivel.saas.entity;

/**
 * Sticky event from the live catalog: the chosen lesson, its teacher, and whether questions to the
 * teacher are open.
 */
public class QaEvent {
    private int liveCatalogId;
    private int liveTeacherId;
    private boolean liveQa;

    public QaEvent(int liveCatalogId, int liveTeacherId, boolean liveQa) {
        this.liveCatalogId = liveCatalogId;
        this.liveTeacherId = liveTeacherId;
        this.liveQa = liveQa;
    }

    public int getLiveCatalogId() {
        return liveCatalogId;
    }

    public int getLiveTeacherId() {
        return liveTeacherId;
    }

    public boolean isLiveQa() {
        return liveQa;
    }
}
