/*
 * Pairs a view and a presenter for paging through a topic's comments under a root id and for
 * posting a comment, with each result sent back as a success flag and a message.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.AllCommentEntity;

import java.util.List;

public interface ClassCommentContract {
    interface View extends BaseViewI<AllCommentEntity> {

        /**
         * hasNextPage tells the view whether another page can be loaded.
         */
        void setComment(boolean success, String msg, List<AllCommentEntity.EntityBean.ListBean> entity, boolean hasNextPage);

        /**
         * position shares its name with the submitComment argument; the remaining strings describe
         * the posted comment and its author.
         */
        void onCommentSubmitted(boolean success, String message, int position, String content, String fromCreateTime, String nickName, String avatar);

    }

    interface Presenter {

        /**
         * topicId is a String, while rootId and currentPage are ints.
         */
        void getComment(String topicId, int rootId, int currentPage);

        void submitComment(String topicId, int targetId, int rootId, String content, int position);

    }
}
