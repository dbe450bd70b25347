/*
 * Drives a topic detail screen. The presenter stars and collects the topic, loads its details and
 * paged comments, posts comments or replies and reports the topic, and each result comes back
 * through its own view callback. The view is typed with TopicCommentEntity, whose ListBean rows
 * are what setTopicComment delivers and what the comment adapter binds.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.entity.TopicDetailEntity;

import java.util.List;

public interface TopicDetailsContract {
    interface View extends BaseViewI<TopicCommentEntity> {

        /**
         * Each of these two callbacks reports a boolean state beside the success flag and message.
         */
        void topicStared(boolean success, String message, boolean is_stared);

        void topicCollected(boolean success, String message, boolean is_collected);

        void setTopicDetails(boolean success, String msg, TopicDetailEntity.EntityBean entity);

        /**
         * totalCount is the number of all comments; hasNextPage tells whether another page can be
         * loaded.
         */
        void setTopicComment(boolean success, String msg, List<TopicCommentEntity.EntityBean.ListBean> listBeans, int totalCount, boolean hasNextPage);

        /**
         * isComment, positionInTopicList and replyNum are the arguments given to submitComment.
         */
        void onCommentSubmitted(boolean success, String message, boolean isComment, int positionInTopicList, String content, String createTime, String userName, String avatar, int replyNum, int commentId);

        void onTopicReported(boolean success, String msg);

    }

    interface Presenter {

        /**
         * Topic ids are passed as Strings throughout this presenter.
         */
        void topicStared(String id);

        void topicCollect(String id);

        void getTopicDetails(String id);

        /**
         * page selects which page of comments to load for the topic id.
         */
        void getTopicComment(String id, int page);

        /**
         * targetId and rootId are ints while topicId is a String, as in ClassCommentContract.
         */
        void submitComment(String topicId, int targetId, int rootId, String content, boolean isComment, int positionInTopicList, int replyNum);

        /**
         * type is a String; the outcome arrives in onTopicReported.
         */
        void topicReport(String content, String topicId, String type);

    }
}
