/*
 * Connects a classroom detail screen to its presenter. The detail, the paged topics and the course
 * list each load by class id and come back through their own view callback, and joining the
 * classroom is reported through classroomAdded.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.ClassroomCourseEntity;
import com.talrivel.saas.community.entity.ClassroomDetailEntity;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;

import java.util.List;

public interface ClassroomDetailContract {
    interface View extends BaseViewI<ClassroomDetailEntity> {

        void setClassroomDetail(boolean success, String msg, ClassroomDetailEntity entity);

        void setClassroomTopic(boolean success, String msg, List<ClassroomTopicEntity.EntityBean.ListBean> entityBeans, boolean hasMore);

        void setClassroomCourse(boolean success, String msg, List<ClassroomCourseEntity.EntityBean.CourseListBean> entityBeans);

        /**
         * Unlike ClassroomContract's version, this callback carries only isReal, with no row
         * position or course data.
         */
        void classroomAdded(boolean success, String message, boolean isReal);

    }

    interface Presenter {

        /**
         * Each request here is keyed by the int classId.
         */
        void getClassroomDetail(int classId);

        /**
         * orderType is a String while classId is an int.
         */
        void getClassroomTopic(int classId, String orderType, int currentPage);

        void getClassroomCourse(int classId);

        void addClassroom(int classId);

    }
}
