package com.talrivel.saas.entity;

import java.io.Serializable;

/**
 * Share data of a course (what = Constant.TO_OTHER_SHARE), posted to the course pages and passed
 * in intents.
 */
public class CourseDetailToOtherMessage implements Serializable {
    public int what;
    public String shareUrl;
    public String courseName;
    public String courseDes;
    public String courseImageUrl;
}
