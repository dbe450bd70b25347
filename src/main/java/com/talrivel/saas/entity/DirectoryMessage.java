package com.talrivel.saas.entity;

/**
 * Sticky message from the course page carrying its directory (what = Constant.SEND_DIRECTORY).
 */
public class DirectoryMessage {
    public int what;
    public String courseType;
    public String teacherName;
    public int courseId;
    public CourseDetailEntity.DirectoryEntity directoryEntity;
}
