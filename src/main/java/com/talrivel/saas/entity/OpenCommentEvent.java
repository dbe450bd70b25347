package com.talrivel.saas.entity;

/**
 * 打开评论事件
 */
public class OpenCommentEvent {
}
