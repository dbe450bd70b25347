/*
 * Holder for a reply count, a comment position, a user name and a content string. All four are set
 * once by the constructor and exposed only through getters. Nothing is checked, so userName and
 * content can be null.
 */
package com.talrivel.saas.community.entity;

public class TopicCommentRefreshEvent {
    private int replyNum;
    private int commentPosition;
    private String userName,content;

    public TopicCommentRefreshEvent(int replyNum, int commentPosition, String userName, String content) {
        this.replyNum = replyNum;
        this.commentPosition = commentPosition;
        this.userName = userName;
        this.content = content;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
