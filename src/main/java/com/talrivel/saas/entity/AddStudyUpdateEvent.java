package com.talrivel.saas.entity;

/**
 * 学习进度更新事件
 */
public class AddStudyUpdateEvent {
}
