package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.AllCommentEntity;

import java.util.List;

/**
 * Contract between the class comment screen and its presenter.
 */
public interface ClassCommentContract {
    interface View extends BaseViewI<AllCommentEntity> {

        /**
         * is_loadMore tells the view whether to append a page or replace the list.
         */
        void setComment(boolean success, String msg, List<AllCommentEntity.EntityBean.ListBean> entity, boolean is_loadMore);

        void onCommentSubmitted(boolean success, String message, int commentId, String userName, String userAvatar, String date, String content);

    }

    interface Presenter {

        void getComment(String topicId, int type, int page);

        void submitComment(String topicId, int type, int commentId, String parentUserId, int parentCommentId);

    }
}
