/*
 * Declares the two sides of the second step of a free-composed paper. The presenter first loads
 * the question types the user may pick, then creates the exam from a rules JSON. The view receives
 * the type data and the created exam record.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionType;

/**
 * <p>Description:自由组卷(下一步)契约类，showDataSuccess 收到可选题型</p>
 */
public interface ExamFreeNextContract {

    interface View extends BaseViewI<QuestionType> {
        /**
         * 显示考试页面
         */
        void showExam(CreateCustomExamEntity examEntity);
    }

    interface Presenter {
        /**
         * 可选题型
         */
        void getExamQuestionType();

        /**
         * 自由刷题-自定义考试
         *
         * @param custom 组卷规则json
         */
        void startExamFreeCustom(String custom);
    }
}
