/*
 * Contract for sending course and teacher evaluations. commentCourse passes its ratings as
 * Strings, while commentTeacher takes teach and teacherId as ints. On the View side, only
 * commentResult reports an outcome.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface FeedBackContract {
    interface View extends BaseViewI<PublicEntity> {
        // 评价老师结果
        void commentResult(boolean isSuccess, String errorMsg);
    }

    interface Presenter {
        // 课程评价
        void commentCourse(String buyCourseId, String courseId, String catalogId, String quality, String teach, String comment, String feel);

        // 老师评价
        void commentTeacher(String comment, int teach, int teacherId);
    }
}
