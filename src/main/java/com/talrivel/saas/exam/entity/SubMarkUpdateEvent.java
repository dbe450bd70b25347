package com.talrivel.saas.exam.entity;

/**
 * EventBus event from the sub-question list: update true toggles the note's visibility (show),
 * otherwise the note is to be edited with markContent.
 */
public class SubMarkUpdateEvent {
    private boolean update;
    private boolean show;
    private String markContent;

    public SubMarkUpdateEvent(boolean update, boolean show, String markContent) {
        this.update = update;
        this.show = show;
        this.markContent = markContent;
    }

    public boolean isUpdate() {
        return update;
    }

    public boolean isShow() {
        return show;
    }

    public String getMarkContent() {
        return markContent;
    }
}
