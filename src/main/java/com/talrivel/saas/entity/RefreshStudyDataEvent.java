package com.talrivel.saas.entity;

/**
 * 刷新我的Tab的学习时长和积分
 */
public class RefreshStudyDataEvent {
}
