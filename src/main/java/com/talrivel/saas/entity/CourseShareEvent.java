package com.talrivel.saas.entity;

/**
 * 课程分享事件
 */
public class CourseShareEvent {
}
