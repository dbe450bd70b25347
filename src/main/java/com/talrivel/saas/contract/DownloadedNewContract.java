/*
 * The view is typed on the catalog entity, and the presenter's single request takes the
 * bought-course and plan ids, both as strings.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseDetailEntity;

public interface DownloadedNewContract {
    interface View extends BaseViewI<CourseDetailEntity.DirectoryEntity> {
        // 目录为空
        void showCommentEmptyView();
    }

    interface Presenter {
        void getCourseDirectory(String buyCourseId, String planId);
    }
}
