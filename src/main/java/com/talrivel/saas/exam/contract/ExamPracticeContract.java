package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSitesEntity;

/**
 * <p>Title:ExamPracticeContract</p>
 * <p>Description:自由考试和专项练习契约类</p>
 *
 */
public interface ExamPracticeContract {

    interface View extends BaseViewI<ExamSitesEntity> {

        /**
         * 专项练习数据
         *
         * @param bean 实体
         */
        void showPointExam(CreateCustomExamEntity bean);

    }

    /**
     * startPointExam mixes id types: examSubId is a String and subjectId an int. isGetRecord and
     * type are Strings as well.
     */
    interface Presenter {
        /**
         * 考试章节
         *
         * @param subjectId 科目id
         */
        void getExamPractice(String subjectId);

        /**
         * 开启专项练习
         *
         * @param examSubId 考试id
         * @param subjectId 科目id
         * @param userId    用户id
         */
        void startPointExam(String isGetRecord, String examSubId, int subjectId, String userId, String type);
    }
}
