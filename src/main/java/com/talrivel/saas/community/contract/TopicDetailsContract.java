package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.entity.TopicDetailEntity;

import java.util.List;

public interface TopicDetailsContract {
    /**
     * The view's generic type is the comment entity, not the detail entity.
     */
    interface View extends BaseViewI<TopicCommentEntity> {

        void topicStared(boolean success, String message, boolean is_stared);

        void topicCollected(boolean success, String message, boolean is_collected);

        void setTopicDetails(boolean success, String msg, TopicDetailEntity.EntityBean entity);

        /**
         * pageCount lets the view tell when no more comment pages remain.
         */
        void setTopicComment(boolean success, String msg, List<TopicCommentEntity.EntityBean.ListBean> listBeans, int pageCount, boolean isLoadMore);

        /**
         * type and position match the arguments given to submitComment.
         */
        void onCommentSubmitted(boolean success, String message, boolean isAnonymous, int commentId, String stem, String userName, String userAvatar, String date, int type, int position);

        void onTopicReported(boolean success, String msg);

    }

    interface Presenter {

        void topicStared(String id);

        void topicCollect(String id);

        void getTopicDetails(String id);

        void getTopicComment(String id, int page);

        /**
         * isAnonForm is an int here, while onCommentSubmitted reports isAnonymous as a boolean.
         */
        void submitComment(String id, int isAnonForm, int commentId, String stem, boolean is_public, int type, int position);

        void topicReport(String topicId, String msg, String stem);

    }
}
