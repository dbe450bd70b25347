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
         * @param status 状态
         * @param msg    信息
         * @param type   刷题类型
         */
        void findCurrentQuestionParsing(boolean status, String msg, int type);
    }

    /**
     * subjectId and examId are long, while page, pageSize, total and type are int. Both list
     * loaders take page before pageSize.
     */
    interface Presenter {

        void getErrorList(long subjectId, int page, int pageSize, int type);

        void getCollectionList(long subjectId, int page, int pageSize, int type);

        void getQuestions(long examId, int page, int pageSize, int total, int type);

        void startQuestionParsing(long position, int type);

        void findQuestion(long id, int flag);
    }
}
