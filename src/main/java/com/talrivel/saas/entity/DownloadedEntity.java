/*
 * A read-only row with a course name, a cover image URL and how many items were downloaded; there
 * are no setters.
 */
package com.talrivel.saas.entity;

/**
 * A downloaded course row.
 */
public class DownloadedEntity {
    private String courseName;
    private int hasDownloadNum;
    private String imgUrl;

    public String getCourseName() {
        return courseName;
    }

    public int getHasDownloadNum() {
        return hasDownloadNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
