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
         * @param pointId    考点id
         * @param subjectIds 科目id
         * @param mode       模式
         * @param filtration 过滤
         * @param number     数量
         */
        void startPointExam(String pointId, String subjectIds, int mode, String filtration, String number);
    }
}
