/*
 * Declares the two sides of picking a major and subject for exams: the presenter loads the list of
 * majors and subjects, then saves the chosen pair by their two ids. The view receives both the
 * list and the result of saving.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.ExamSelectSubject;

/**
 * <p>Description:选择考试专业科目契约类，showDataSuccess 收到专业科目列表</p>
 */
public interface ExamSitesContract {

    interface View extends BaseViewI<ExamSelectSubject> {
        /**
         * 保存所选专业科目的结果
         */
        void showSetSubjectSuccess(ExamSelectSubject examSelectSubject);
    }

    interface Presenter {
        /**
         * 专业科目列表
         */
        void getExamSubject();

        /**
         * 保存所选专业科目
         *
         * @param parentId 专业id
         * @param childId  科目id
         */
        void setSubject(String parentId, String childId);
    }
}
