package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;

/**
 * <p>Title:ExamBeginContract</p>
 * <p>Description:开始考试 列表 契约类</p>
 *
 */
public interface ExamBeginContract {

    /**
     * All methods are abstract. showExamErrorData receives the same ExamQusDetailsEntity type the
     * base view is bound to.
     */
    interface View extends BaseViewI<ExamQusDetailsEntity> {

        /**
         * 题目列表
         */
        void setExamQuestion(ExamQuestionEntity beans);

        /**
         * 试卷信息
         */
        void setExamCard(ExamCardEntity2 bean);

        /**
         * 保存做题记录
         */
        void saveExamRecordSuccess(PublicEntity entityInfo);

        /**
         * 保存课程内考试的结果
         */
        void saveCourseExam(ExamForCourseEntity entity);

        /**
         * 显示错误或收藏试题
         *
         * @param bean 试题数据
         */
        void showExamErrorData(ExamQusDetailsEntity bean);

        /**
         * 试题收藏
         *
         * @param success      状态
         * @param message      信息
         * @param isCollection 数据
         */
        void questionCollection(boolean success, String message, boolean isCollection);
    }

    interface Presenter {

        void getExamQuestion(int type, int examRecordId, int currentPage);

        void getExamCard(int examRecordId);

        /**
         * examRecordId is a String here but an int in getExamQuestion and getExamCard, so callers
         * convert between them.
         */
        void saveExamRecord(String examRecordId, String examTime, String status, int cheat);

        void saveCourseExam(String courseId, String catalogId, String examRecordId);

        void startExam(String examRecordId);

        /**
         * 试题收藏
         *
         * @param userId       用户id
         * @param type         刷题类型
         * @param examRecordId 考试id
         * @param questionId   试题id
         */
        void questionCollection(long userId, int type, int examRecordId, int questionId);

    }
}
