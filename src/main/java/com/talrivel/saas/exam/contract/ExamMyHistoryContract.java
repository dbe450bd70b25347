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
        void setExamQuestion(boolean status, String msg, ExamQuestionEntity res, int type, int examRecordId);

        /**
         * 开始再次考试
         *
         * @param status       状态
         * @param msg          信息
         * @param examRecordId 考试id
         */
        void startAgainExam(boolean status, String msg, int examRecordId);
    }

    /**
     * This startAgainExam takes the exam record id as a String, while the View's startAgainExam
     * gets its result as an int.
     */
    interface Presenter {

        /**
         * 获取历史考试数据
         *
         * @param order       排序
         * @param type        类型
         * @param currentPage 页
         */
        void getExamHistory(int order, int type, int currentPage);

        /**
         * 题目数据
         *
         * @param type         类型
         * @param examRecordId 考试id
         * @param currentPage  页
         */
        void getExamQuestion(int type, int examRecordId, int currentPage);

        /**
         * 开始再次考试
         *
         * @param examRecordId 考试id
         */
        void startAgainExam(String examRecordId);
    }
}
