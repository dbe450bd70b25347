/*
 * Declares the question-detail view callbacks and presenter requests: loading a question, its
 * paged comments and its attending users, plus liking, commenting and asking again. The loading
 * callbacks take a success flag and a failure cause, while the like, comment and ask-again
 * callbacks get only the raw PublicEntity result.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;

import java.util.List;

public interface QuestionDetailContract {
    /**
     * Typed on PublicEntity, the same result type that the like, comment and ask-again callbacks
     * receive.
     */
    interface View extends BaseViewI<PublicEntity> {

        //设置问题详情
        void setQuestionDetail(boolean isSuccess, String failureCause, QuestionTeacherDetailEntity questionDetail, boolean isLogout);

        //设置评论列表
        void setCommentList(boolean isSuccess, String failureCause, List<QuestionListEntity.EntityBean.ListBean> commentList,boolean hasNext,int total);

        // 点赞成功
        void showLikeSuccess(PublicEntity result);

        // 评论成功
        void showCommentSuccess(PublicEntity result);

        //再次提问成功
        void showAgainAskSuccess(PublicEntity result);

        //设置关注列表
        void setLooksUser(boolean isSuccess, String failureCause, List<QuestionAttendEntity.EntityBean.AttendListBean> attendList);
    }

    /**
     * Question ids are ints in the loading requests but Strings in questionLike, comment and
     * againAsk.
     */
    interface Presenter {

        //获取问题详情
        void getQuestionDetail(int questionId);

        //获取评论列表
        void getCommentList(int questionId, int currentPage);

        // 点赞
        void questionLike(String userId, String questionId);

        // 评论接口
        void comment(String questionId, String replyContext, String parentId, String toUserId);

        // 再次提问
        void againAsk(String questionId,String content);

        //获取关注
        void getLooksUser(int questionId);

    }
}
