/*
 * Contract for a course's bound classes and its form. getClassBindingCourse takes the course id as
 * a String, while getCourseForm takes it as an int. The View also has a method named
 * getCourseForm, but that one receives the form fields with ifCheck and an explain text.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseFormEntity;
import com.talrivel.saas.entity.LiveInteractiveEntity;

import java.util.List;

public interface LiveInteractiveContract {
    interface View extends BaseViewI<LiveInteractiveEntity> {
        // 课程关联的班级
        void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> mList);

        // 课程表单
        void getCourseForm(boolean ifCheck, String explain, List<CourseFormEntity.EntityBean> mList);
    }

    interface Presenter {
        void getClassBindingCourse(String courseId);

        void getCourseForm(int courseId);
    }
}
