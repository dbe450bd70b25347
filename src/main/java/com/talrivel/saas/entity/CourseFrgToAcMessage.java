package com.talrivel.saas.entity;

/**
 * Message from a course fragment to the course page (what = 1102 carries orderNo and teacherId).
 */
public class CourseFrgToAcMessage {
    public int what;
    public String orderNo;
    public int teacherId;
}
