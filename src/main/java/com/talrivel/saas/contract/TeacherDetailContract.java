/*
 * Declares the teacher-detail requests, each keyed by teacher id: the profile, paged courses,
 * paged questions and a check on whether commenting is allowed, with one view callback for each.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.TeacherDetailEntity;
import com.talrivel.saas.entity.TeacherQuestionListEntity;

import java.util.List;

public interface TeacherDetailContract {
    /**
     * The two list callbacks carry a total size and a hasNext flag for paging.
     */
    interface View extends BaseViewI<TeacherDetailEntity> {
        // 讲师信息获取
        void setTeacherDetail(boolean isSuccess, String failureCause,
                              TeacherDetailEntity.EntityBean entity);

        // 该讲师课程
        void setCourseList(boolean isSuccess, String failureCause, List<CourseListEntity.EntityBean.ListBean> dataList, int totalSize, boolean hasNext);

        // 该讲师提问
        void setQuestionList(boolean isSuccess, String failureCause, List<TeacherQuestionListEntity.EntityBean.ListBean> dataList, int totalSize, boolean hasNext);

        //是否可以评论
        void canComment(boolean isSuccess, String failureCause);
    }

    /**
     * canComment has the same name as the view callback, which takes only a success flag and a
     * cause.
     */
    interface Presenter {
        // 获取讲师信息
        void getTeacherDetail(int teacherId);

        // 获取该讲师课程
        void getCourseList(int teacherId, int currentPage);

        // 获取该讲师提问
        void getQuestionList(int teacherId, int currentPage);

        //是否可以评论
        void canComment(int teacherId);
    }
}
