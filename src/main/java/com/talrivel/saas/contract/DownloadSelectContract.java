/*
 * getResDownloadCode takes the same ids as a play check, minus the plan id, and returns download
 * play data through onCodeSuccess.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;

public interface DownloadSelectContract {
    interface View extends BaseViewI<CourseDetailEntity> {
        // 下载资源的播放数据
        void onCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity);
    }

    interface Presenter {
        void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId);
    }
}
