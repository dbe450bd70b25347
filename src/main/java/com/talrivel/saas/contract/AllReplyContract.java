/*
 * Connects a reply-thread view with its presenter. getChildReplyListByReplyId loads one reply's
 * child replies by a page number passed as a String, and comment posts a new reply whose result
 * arrives through showCommentSuccess.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.PublicEntity;

public interface AllReplyContract {
    interface View extends BaseViewI<AllReplyEntity> {
        // 回复成功
        void showCommentSuccess(PublicEntity entity);
    }

    interface Presenter {
        void getChildReplyListByReplyId(String replyId, String currentPage);

        void comment(String qaId, String comment, String parentId, String toUserId);
    }
}
