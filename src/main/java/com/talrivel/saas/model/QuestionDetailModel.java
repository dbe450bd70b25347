package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionDetailModel {

    public Observable<QuestionTeacherDetailEntity> getQuestionDetailData(String key, String sign, String timestamp, long userId, int id) {
        // Both ids go out as strings; for example, userId 1001 becomes "1001" and id 7 becomes
        // "7".
        return RetrofitUtil.getDemoApi()
                .getQuestionDetailData(key, sign, timestamp, String.valueOf(userId), String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 课程讨论和问题详情回答列表
     *
     * @param questionIds  评论、问题id
     * @param currentPage  当前页
     */
    public Observable<QuestionListEntity> getCommentListByQuestionId(String key, String sign, String timestamp,
                                                                     int questionIds, int currentPage) {
        // questionIds is converted to text, but currentPage stays an int when forwarded.
        return RetrofitUtil.getDemoApi()
                .getCommentListByQuestionId(key, sign, timestamp, String.valueOf(questionIds), currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * @param questionIds 问题id
     */
    public Observable<QuestionAttendEntity> getLookListByQuestionId(String key, String sign, String timestamp, int questionIds) {
        // The single question id is converted to text; for example, 15 becomes "15".
        return RetrofitUtil.getDemoApi()
                .getLookListByQuestionId(key, sign, timestamp, String.valueOf(questionIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 再次提出问题
     *
     * @param questionId 问题ID
     * @param addContext 补充内容
     */
    public Observable<PublicEntity> againAsk(String key, String sign, String timestamp, long userId, int questionId, String addContext) {
        // addContext is already a string and is passed unchanged. Only the two numeric ids are
        // converted.
        return RetrofitUtil.getDemoApi()
                .againAsk(key, sign, timestamp, String.valueOf(userId), String.valueOf(questionId), addContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 回复评论
     *
     * @param parentId 被评论ID
     * @param toUserId 被评论的userId  未被评论 传0
     */
    public Observable<PublicEntity> comment(String key, String sign, String timestamp, long userId, int questionId, String replyContext
            , int parentId, int toUserId) {
        // replyContext is the only argument not converted. toUserId becomes text; for example, 0
        // becomes "0".
        return RetrofitUtil.getDemoApi()
                .comment(key, sign, timestamp, String.valueOf(userId), String.valueOf(questionId)
                        , replyContext
                        , String.valueOf(parentId)/*被评论的评论ID  未被评论 传0*/
                        , String.valueOf(toUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点赞
     *
     * @param questionId 评论或者问题Id
     */
    public Observable<PublicEntity> questionLike(String key, String sign, String timestamp, long userId, int questionId) {
        // userId is a long and questionId an int. Both are sent as text; for example, 88 and 2
        // become "88" and "2".
        return RetrofitUtil.getDemoApi()
                .questionLike(key, sign, timestamp, String.valueOf(userId), String.valueOf(questionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
