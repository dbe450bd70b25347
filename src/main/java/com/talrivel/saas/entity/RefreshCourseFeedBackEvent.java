package com.talrivel.saas.entity;

/**
 * Asks the course comment lists to reload; a catalogId above 0 narrows them to that lesson.
 */
public class RefreshCourseFeedBackEvent {
    private int courseId;
    private int catalogId;

    public RefreshCourseFeedBackEvent(int courseId, int catalogId) {
        this.courseId = courseId;
        this.catalogId = catalogId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCatalogId() {
        return catalogId;
    }
}
