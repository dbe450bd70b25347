/*
 * Pairs the view and presenter interfaces for choosing downloads. The presenter answers
 * getDirectory through View.setDirectory and getDownloadCode through View.onDownloadCode. The
 * latter hands back isVideo and the three display strings passed in, so the view can record the
 * download without keeping per-request state.
 */
package com.talrivel.saas.v2.download;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity;

import java.util.List;

/**
 * 选择下载的契约类
 */
public interface DownloadSelectContract {

    /**
     * Each callback carries a success flag and message; the implementation in this package reads
     * the payload only when success is true.
     */
    interface View extends BaseViewI<PlayCodeInfoEntity> {

        void setDirectory(boolean success, String msg, List<DirectoryEntity.EntityBean> data);

        void onDownloadCode(boolean success, String msg, PlayCodeInfoEntity.EntityBean data, boolean isVideo,
                            String courseName, String courseImageUrl, String catalogName);

    }

    /**
     * The parent id is the nearest earlier downloadable catalog entry as computed by the caller,
     * and 0 when there is none.
     */
    interface Presenter {

        /**
         * 获取目录数据
         *
         * @param courseId 课程ID
         */
        void getDirectory(int courseId, int subCourseId);

        /**
         * 下载请求
         *
         * @param courseId       课程ID
         * @param catalogId      目录ID
         * @param isVideo        true-视频，false-音频
         */
        void getDownloadCode(int courseId, int sonCourseId, int catalogId, int parentId, boolean isVideo, String courseName, String courseImageUrl, String catalogName);

    }

}
