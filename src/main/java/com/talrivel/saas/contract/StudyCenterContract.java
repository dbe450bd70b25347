/*
 * Declares the study-center view callbacks and presenter requests: one call for the basic profile
 * and overview data, and a filtered, paged course list.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.StudyCenterEntity;

import java.util.List;

public interface StudyCenterContract {
    /**
     * setBasicData passes login time as separate hour, minute and second strings, and needLogout
     * next to the success flag.
     */
    interface View extends BaseViewI<StudyCenterEntity> {

        //设置基础列表
        void setBasicData(boolean isSuccess, String failureCause,
                          String userName, String headImg, int ranking, String customerServiceUrl,
                          String serviceType, boolean isRanking, boolean isLive,
                          boolean isTimetable, boolean isServiceView, String loginNumHour,
                          String loginNumMin, String loginNumSec, List<StudyCenterEntity.StudyCenterBasicData> basicData,
                          boolean needLogout);

        //设置课程列表
        void setCourseList(boolean isSuccess, String failureCause, List<StudyCenterEntity.EntityBean.ListBean> dataList, boolean hasNext);
    }

    /**
     * Course filters are passed as strings, and page selects which page to fetch.
     */
    interface Presenter {
        //获取基础数据列表
        void getBasicData();

        //获取课程列表
        void getCourseList(String courseName, String expire, String subjectIds,
                           String orderType, int page);
    }
}
