package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.GroupExamRecordEntity;

/**
 * <p>Title:ExamFreeRecordContract</p>
 * <p>Description:自由考试记录契约类</p>
 *
 */
public interface ExamFreeRecordContract {

    /**
     * None of these methods has a default body, so each implementing screen must handle the custom
     * subject, exam and major callbacks.
     */
    interface View extends BaseViewI<GroupExamRecordEntity> {
        /**
         * 自由刷题-用户自建科目
         *
         * @param bean 实体类
         */
        void showUserCustomSubject(ExamSelectSubject bean);

        /**
         * 显示考试页面
         *
         * @param bean 实体类
         */
        void showExam(CreateCustomExamEntity bean);

        void onMajorTvSuccess(ExamMajorTvEntity entity);

    }

    /**
     * startExamFreeCustom takes the custom exam as JSON text. The other three take no arguments.
     */
    interface Presenter {
        /**
         * 自由刷题-用户自建科目
         */
        void getExamFreeCustomSubject();

        /**
         * 自由刷题-自定义考试
         */
        void startExamFreeCustom(String custom);

        void getMajorTv();

        void getGroupExamRecord();

    }
}
