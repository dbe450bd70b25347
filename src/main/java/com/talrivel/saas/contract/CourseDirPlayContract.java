/*
 * Drives a course's catalog and playback. getCourseDetail and getCourseDirectory fill the detail
 * and the catalog. checkPlay checks a catalog entry before playing and answers through
 * checkPlaySuccess or checkPlayError. getVideoPlayCode turns a sign into play data for
 * onPlayCodeSuccess. showDownload and courseCollected report whether download is allowed and the
 * outcome of collecting.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;

public interface CourseDirPlayContract {
    interface View extends BaseViewI<CourseDetailEntity> {
        // 课程详情
        void showCourseDetailData(CourseDetailEntity.DetailEntity data);

        // 课程目录
        void showCourseDirData(CourseDetailEntity.DirectoryEntity data);

        // 是否允许下载
        void showDownload(boolean result);

        // 播放前检查
        void checkPlaySuccess(PlayInfoEntity checkPlayEntity);

        void checkPlayError();

        // 播放数据
        void onPlayCodeSuccess(PlayCodeInfoEntity data);

        // 收藏结果
        void courseCollected(boolean result, String error, boolean collected);
    }

    interface Presenter {
        void getCourseDirectory(String buyCourseId, String courseTypeKey, int planId);

        void getVideoPlayCode(String sign);

        void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId, int planId);

        void getCourseDetail(String id, int planId);

        void getShopSwitch();

        void collectCourse(int id);
    }
}
