/*
 * Contract for a filtered live course list. getSubjectData loads the subject filters, delivered as
 * a map from a String key to subject lists. getLiveList takes subject ids, an order type and a
 * page number. setLiveList receives one page with hasNext and the flags showBuyNum and showYear.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;

import java.util.List;
import java.util.Map;

public interface LiveListContract {
    interface View extends BaseViewI<LiveCourseListEntity> {
        // 专业筛选数据
        void setSubjectData(boolean isSuccess, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> map);

        // 直播课列表
        void setLiveList(boolean isSuccess, String msg, List<LiveCourseListEntity.EntityBean.ListBean> list, boolean hasNext, boolean showBuyNum, boolean showYear);
    }

    interface Presenter {
        void getSubjectData();

        void getLiveList(String subjectIds, String orderType, int currentPage);
    }
}
