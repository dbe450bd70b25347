/*
 * Loads the user's own classrooms page by page: getMyClassroom takes a page number, and
 * setMyClassroom answers with the rows and whether more pages exist.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.MyClassroomEntity;

import java.util.List;

public interface MyClassroomContract {
    interface View extends BaseViewI<MyClassroomEntity> {

        void setMyClassroom(boolean success, String msg, List<MyClassroomEntity.EntityBean.ListBean> entity, boolean hasNextPage);

    }

    interface Presenter {

        void getMyClassroom(int page);

    }
}
