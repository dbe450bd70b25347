/*
 * Declares a paged fetch of the teacher list and its view callback.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.TeacherListEntity;

import java.util.List;

public interface TeacherListContract {
    interface View extends BaseViewI<TeacherListEntity> {

        // 设置讲师列表
        void setExpertList(boolean isSuccess, String failureCause, List<TeacherListEntity.EntityBean.ListBean> mList, boolean hasNext);
    }

    /**
     * pageNo selects the page, and the view callback gets a hasNext flag.
     */
    interface Presenter {

        // 获取讲师列表
        void getExpertList(int pageNo);
    }
}
