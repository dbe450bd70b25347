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
         * @param status 状态
         * @param msg    信息
         * @param res    数据
         */
        void questionCollection(boolean status, String msg, boolean res);
    }

    interface Presenter {

        void getExamQuestion(int examId, int page, int pageSize);

        void getExamCard(int examId);

        /**
         * examId is a String here but an int in getExamQuestion and getExamCard, so callers
         * convert between them. cumulativeTime is a String while currentTime is an int.
         */
        void saveExamRecord(String examId, String questionInfo, String cumulativeTime, int currentTime);

        void saveCourseExam(String examId, String questionInfo, String cumulativeTime);

        void startExam(String examId);

        /**
         * 试题收藏
         *
         * @param examId         考试id
         * @param questionId     试题id
         * @param collectionFlag 收藏标志
         * @param type           刷题类型
         */
        void questionCollection(long examId, int questionId, int collectionFlag, int type);

    }
}
