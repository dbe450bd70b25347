/*
 * Declares the two sides of the exam report screen. The presenter loads a report by exam record
 * id, loads that exam's questions one page per call, and can start the same exam again. The view
 * receives the report, each question page and the response holding the repeated exam's record id.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;

/**
 * <p>Description:考试报告契约类，showDataSuccess 收到报告数据</p>
 */
public interface ExamReportContract {

    interface View extends BaseViewI<SelfEvaluationEntity> {
        /**
         * 题目数据(一页)
         */
        void setExamQuestion(ExamQuestionEntity questionEntity);

        /**
         * 显示考试页面(再做一次)
         */
        void showExam(CreateCustomExamEntity examEntity);
    }

    /**
     * getExamReport and startAgainExam take the exam record id as text, while getExamQuestion
     * takes it as an int, so a caller holding one form has to convert it for the other calls.
     */
    interface Presenter {
        /**
         * 考试报告
         */
        void getExamReport(String examRecordId);

        /**
         * 题目数据
         *
         * @param type         考试类型
         * @param examRecordId 考试记录id
         * @param currentPage  页
         */
        void getExamQuestion(int type, int examRecordId, int currentPage);

        /**
         * 再做一次
         */
        void startAgainExam(String examRecordId);
    }
}
