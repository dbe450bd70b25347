package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;

/**
 * <p>Title:ExamSelfEvalContract</p>
 * <p>Description:自测契约类</p>
 *
 */
public interface ExamSelfEvalContract {

    interface View extends BaseViewI<PublicEntity> {
        /**
         * 试卷信息
         */
        void setExamCard(ExamCardEntity2 bean);

        /**
         * 试题收藏
         *
         * @param success      状态
         * @param msg          信息
         * @param isCollection 数据
         */
        void questionCollection(boolean success, String msg, boolean isCollection);

    }

    interface Presenter {

        void getExamCard(int examRecordId);

        /**
         * 阅卷
         */
        void examMark(String examRecordId);

        /**
         * 阅卷成绩提交
         */
        void examMarkScore(String id, String type, String index, String score);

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
