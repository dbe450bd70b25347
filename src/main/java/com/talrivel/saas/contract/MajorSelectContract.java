/*
 * Contract for choosing a major. getVocationData loads majors for the View, which is typed to
 * VocationNewEntity. querySubjectList loads all subjects, which reach showAllData as one
 * AllSubjectEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.entity.VocationNewEntity;

/**
 * 选择专业契约类
 */
public interface MajorSelectContract {
    interface View extends BaseViewI<VocationNewEntity> {
        // 全部科目(我的学业-添加科目)
        void showAllData(AllSubjectEntity entity);
    }

    interface Presenter {
        // 专业数据(注册引导)
        void getVocationData();

        // 全部科目
        void querySubjectList();
    }
}
