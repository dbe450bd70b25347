/*
 * Loads the subject filter and then a paged list of small-class live courses. getSubjectData fills
 * setSubjectData with subjects grouped under string keys. getLiveList takes the chosen subject ids
 * as one string, an order type and a page number, and answers through setLiveList with a
 * hasNextPage flag.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;

import java.util.List;
import java.util.Map;

public interface ClassroomLiveListContract {
    interface View extends BaseViewI<LiveCourseListEntity> {
        // 专业筛选数据
        void setSubjectData(boolean success, String message, Map<String, List<SubjectTypeEntity.EntityBean>> map);

        // 小班课列表
        void setLiveList(boolean success, String message, List<LiveCourseListEntity.EntityBean.ListBean> list, boolean hasNextPage);
    }

    interface Presenter {
        void getSubjectData();

        void getLiveList(String subjectIds, String orderType, int currentPage);
    }
}
