package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;

import java.util.List;

/**
 * <p>Title:ExamMyHistoryContract</p>
 * <p>Description:历史考试契约类</p>
 *
 */
public interface ExamMyHistoryContract {

    interface View extends BaseViewI<ExamMyHistoryEntity> {

        /**
         * 加载历史刷题数据
         *
         * @param status    状态
         * @param message   信息
         * @param listBeans 历史记录集合
         * @param isLoad    是否加载
         */
        void setExamHistory(boolean status, String message, List<ExamMyHistoryEntity.EntityBean.ListBean> listBeans, boolean isLoad);

        /**
         * 设置题目数据
         *
         * @param status 状态
         * @param msg    信息
         * @param res    数据
         */
        void setExamQuestion(boolean status, String msg, ExamQuestionEntity res, int goPage, int flag);

        /**
         * 开始再次考试
         *
         * @param status 状态
         * @param msg    信息
         * @param res    数据
         */
        void startAgainExam(boolean status, String msg, int res);
    }

    /**
     * getExamHistory takes size before page, unlike getExamQuestion in ExamBeginContract. Both are
     * int, so swapping them still compiles. getExamQuestion here takes three int arguments, and
     * the View's startAgainExam returns the result as an int, while this startAgainExam takes it
     * as a String.
     */
    interface Presenter {

        /**
         * 获取历史考试数据
         *
         * @param size 大小
         * @param page 页
         * @param id   考试id
         */
        void getExamHistory(int size, int page, int id);

        /**
         * 题目数据
         *
         * @param examId   考试id
         * @param position 位置
         * @param id       试题id
         */
        void getExamQuestion(int examId, int position, int id);

        /**
         * 开始再次考试
         *
         * @param res 数据
         */
        void startAgainExam(String res);
    }
}
