/*
 * Contract for exam data. The Presenter requests the chosen subject, the user's question
 * statistics and a chart for a given period. Each request has a View method of matching name that
 * takes a success flag, a message and that entity's EntityBean.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ExamChartEntity;
import com.talrivel.saas.entity.ExamCountEntity;
import com.talrivel.saas.entity.ExamSelectSubject;

public interface ExamContract {
    interface View extends BaseViewI<ExamSelectSubject> {
        // 当前考试科目
        void setSelectSubject(boolean isSuccess, String msg, ExamSelectSubject.EntityBean data);

        // 做题统计，isLogout 为账号被挤下线
        void setExamUserData(boolean isSuccess, String msg, ExamCountEntity.EntityBean data, boolean isLogout);

        // 做题曲线
        void setExamChartData(boolean isSuccess, String msg, ExamChartEntity.EntityBean data);
    }

    interface Presenter {
        void getSelectSubject();

        void getExamUserData();

        void getExamChartData(int period);
    }
}
