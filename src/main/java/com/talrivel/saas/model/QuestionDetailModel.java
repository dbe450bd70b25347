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

    public Observable<QuestionTeacherDetailEntity> getQuestionDetailData(String siteId, String client, String token, long userId, int id) {
        // Both ids go out as strings; for example, userId 1001 becomes "1001" and id 7 becomes
        // "7".
        return RetrofitUtil.getDemoApi()
                .getQuestionDetailData(siteId, client, token, String.valueOf(userId), String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 课程讨论和问题详情回答列表
     *
     * @param questionIds  评论、问题id
     * @param questionType 问题1    评论2
     */
    public Observable<QuestionListEntity> getCommentListByQuestionId(String siteId, String client, String token,
                                                                     int questionIds, int questionType) {
        // questionIds is converted to text, but questionType stays an int when forwarded.
        return RetrofitUtil.getDemoApi()
                .getCommentListByQuestionId(siteId, client, token, String.valueOf(questionIds), questionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * @param questionIds 问题id
     */
    public Observable<QuestionAttendEntity> getLookListByQuestionId(String siteId, String client, String token, int questionIds) {
        // The single question id is converted to text; for example, 15 becomes "15".
        return RetrofitUtil.getDemoApi()
                .getLookListByQuestionId(siteId, client, token, String.valueOf(questionIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 再次提出问题
     *
     * @param questionId   问题ID
     * @param questionType 再次类型 1：问题 2：补充
     */
    public Observable<PublicEntity> againAsk(String siteId, String client, String token, long userId, int questionId, String questionType) {
        // questionType is already a string and is passed unchanged. Only the two numeric ids are
        // converted.
        return RetrofitUtil.getDemoApi()
                .againAsk(siteId, client, token, String.valueOf(userId), String.valueOf(questionId), questionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 回复评论
     *
     * @param pid            父ID
     * @param isParent       评论类型 1顶级评论  2回复评论
     * @param toUserId       被评论的userId  未被评论 传0
     * @param replyToComment 被评论ID
     */
    public Observable<PublicEntity> comment(String siteId, String client, String token, long pid, int isParent, String toUserId
            , int replyToComment, int extra) {
        // toUserId is the only argument not converted, so the caller must supply the "0" text
        // itself when no user is replied to. extra becomes text; for example, 0 becomes "0".
        return RetrofitUtil.getDemoApi()
                .comment(siteId, client, token, String.valueOf(pid)/*父id*/, String.valueOf(isParent)/*评论类型*/
                        , toUserId/*被评论的userId  未被评论 传0*/
                        , String.valueOf(replyToComment)/*被评论的评论ID  未被评论 传0*/
                        , String.valueOf(extra))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点赞
     *
     * @param discussId 评论或者问题Id
     * @param owerType  对象类型 1问题  2评论
     */
    public Observable<PublicEntity> questionLike(String siteId, String client, String token, long discussId, int owerType) {
        // discussId is a long and owerType an int. Both are sent as text; for example, 88 and 2
        // become "88" and "2".
        return RetrofitUtil.getDemoApi()
                .questionLike(siteId, client, token, String.valueOf(discussId), String.valueOf(owerType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
