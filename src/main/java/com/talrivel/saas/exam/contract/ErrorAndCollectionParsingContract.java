package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;

import java.util.List;

/**
 * <p>Title:ErrorAndCollectionParsingContract</p>
 * <p>Description:错题及收藏页面试题解析页面</p>
 *
 */
public interface ErrorAndCollectionParsingContract {

    /**
     * None of these callbacks has a default body, so every implementing screen must provide all
     * four.
     */
    interface View extends BaseViewI<ErrorAndCollectionEntity> {

        /**
         * 设置数据
         *
         * @param status 状态
         * @param msg    信息
         * @param load   是否加载
         * @param list   考试列表集合
         */
        void setList(boolean status, String msg, boolean load, List<ErrorAndCollectionEntity.EntityBean.ExamListBean> list);

        /**
         * 设置题目数据
         *
         * @param status 状态
         * @param msg    信息
         * @param res    数据
         */
        void setQuestions(boolean status, String msg, ExamQuestionEntity res);

        /**
         * 开始题目解析
         *
         * @param status 状态
         * @param msg    信息
         * @param res    数据
         */
        void startQuestionParsing(boolean status, String msg, ExamQusDetailsEntity res);

        /**
         * 开始对应题目解析
         *
         * @param status       状态
         * @param msg          信息
         * @param examRecordId 考试记录id
         */
        void findCurrentQuestionParsing(boolean status, String msg, int examRecordId);
    }

    interface Presenter {

        void getErrorList(long userId, int orderType, int type, int currentPage);

        void getCollectionList(long userId, int orderType, int type, int currentPage);

        void getQuestions(long userId, int type, int examRecordId, int questionId, int currentPage);

        void startQuestionParsing(long userId, int examRecordId);

        void findQuestion(long userId, int questionId);
    }
}
