package com.talrivel.saas.entity;

/**
 *  打开评论Dialog事件
 */
public class OpenCommentDialogEvent {
}
