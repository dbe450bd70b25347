package com.talrivel.saas.community.entity;

/**
 * 刷新问答的事件
 */
public class QuestionRefreshEvent {
}
