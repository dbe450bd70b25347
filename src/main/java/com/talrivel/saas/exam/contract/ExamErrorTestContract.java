/*
 * Declares the two sides of starting a wrong-question exam: the presenter is asked with a subject
 * and a mode, and the view is then handed the response that carries the new exam record id.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionContentEntity;

/**
 * <p>Description:错题考试契约类</p>
 */
public interface ExamErrorTestContract {

    interface View extends BaseViewI<QuestionContentEntity> {
        /**
         * 错题考试已创建
         */
        void showErrorExam(CreateCustomExamEntity examEntity);
    }

    interface Presenter {
        /**
         * 创建错题考试
         *
         * @param subjectId 科目id
         * @param mode      1 顺序, 2 随机, 3 高频
         */
        void startErrorExam(String subjectId, String mode);
    }
}
