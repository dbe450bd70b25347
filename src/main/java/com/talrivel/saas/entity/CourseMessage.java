package com.talrivel.saas.entity;

/**
 * Asks the course page to play a catalog (flag = Constant.SEND_CATALOGID), with its place in the
 * directory.
 */
public class CourseMessage {
    public int flag;
    public int id;
    public String courseName;
    public int courseIndex; // index of the course in the directory
    public int parentIndex; // index of the chapter
    public int subIndex; // index of the section, -1 for a chapter
    public boolean isCatalog; // true when the chapter itself is played
}
