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
         * @param status 状态
         * @param msg    信息
         * @param res    数据
         */
        void questionCollection(boolean status, String msg, boolean res);

    }

    /**
     * examId is a String in examMark and examMarkScore, an int in getExamCard, and a long in
     * questionCollection. examMarkScore takes all four values as Strings.
     */
    interface Presenter {

        void getExamCard(int examId);

        /**
         * 阅卷
         */
        void examMark(String examId);

        /**
         * 阅卷成绩提交
         */
        void examMarkScore(String examId, String json, String userAchievement, String time);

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
