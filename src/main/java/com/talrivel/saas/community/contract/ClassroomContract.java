/*
 * Defines paged loading of classrooms by string filters, and joining one, with each outcome sent
 * to the view.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.ClassroomEntity;

import java.util.List;

public interface ClassroomContract {
    interface View extends BaseViewI<ClassroomEntity> {

        /**
         * needLogout comes with each page result beside hasNextPage.
         */
        void setClassroom(boolean success, String msg, List<ClassroomEntity.EntityBean.ListBean> entity, boolean hasNextPage, boolean needLogout);

        /**
         * position, classroomId, isFree, courseId and courseType are the arguments of addClassroom
         * for the row being joined.
         */
        void classroomAdded(boolean success, String message, boolean isAdd, int position, int classroomId, boolean isFree, int courseId, String courseType);

    }

    interface Presenter {

        /**
         * orderType, recommendType and classSearch are String filters; pageIndex is the page
         * number.
         */
        void getClassroom(String orderType, String recommendType, String classSearch, int pageIndex);

        void addClassroom(int classId, boolean isFree, int courseId, String courseType, int position);

    }
}
