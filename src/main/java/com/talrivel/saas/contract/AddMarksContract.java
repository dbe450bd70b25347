/*
 * Pairs a view and a presenter for notes. Question notes go through addMarks and come back via
 * marksAdded, and course notes go through addMarksForCourse to courseMarksAdded. getMarkList pages
 * a course's notes into setMarkList with a hasNextPage flag. Every view callback carries a success
 * flag and a message, so the view handles failures itself.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.AddMarksEntity;
import com.talrivel.saas.entity.MarkListEntity;

import java.util.List;

public interface AddMarksContract {
    interface View extends BaseViewI<AddMarksEntity> {
        // 试题笔记保存结果
        void marksAdded(boolean isSuccess, String message, String note, String updateTime);

        // 课程笔记保存结果
        void courseMarksAdded(boolean isSuccess, String message);

        // 课程笔记列表
        void setMarkList(boolean isSuccess, String message, List<MarkListEntity.EntityBean.ListBean> list, boolean hasNextPage);
    }

    interface Presenter {
        void addMarks(String note, long examQuestionRecordId, long userId);

        void addMarksForCourse(int buyCourseId, int courseId, int catalogId, int progress, String marks, long userId);

        void getMarkList(long userId, int buyCourseId, int courseId, int catalogId, int currentPage);
    }
}
