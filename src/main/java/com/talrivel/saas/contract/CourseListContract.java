/*
 * Loads the subject filter and a paged course list. getSubjectData feeds setSubjectData with
 * subjects grouped under string keys. getCourseList filters by order type, name, subjects, years
 * and course type. setCourseList returns the rows, hasNextPage, and two display flags for buy
 * counts and course years.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;

import java.util.List;
import java.util.Map;

public interface CourseListContract {
    interface View extends BaseViewI<CourseListEntity> {
        // 专业筛选数据
        void setSubjectData(boolean success, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> typeInfos);

        // 课程列表
        void setCourseList(boolean success, String msg, List<CourseListEntity.EntityBean.ListBean> courseListBeans,
                           boolean hasNextPage, boolean showBuyNumber, boolean hideCourseYear);
    }

    interface Presenter {
        void getCourseList(String orderType, String courseName, String subjects, String years, String courseType, int currentPage);

        void getSubjectData();
    }
}
