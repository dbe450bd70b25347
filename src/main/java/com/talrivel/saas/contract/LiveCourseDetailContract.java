/*
 * Contract for live course detail. The Presenter loads the detail by user, course and plan id
 * through getLiveDetailData or getClassroomLiveDetail, creates a free order, fetches the video
 * play code and collects the course. The View hears of the free sign-up, gets the play code entity
 * and gets the collect result with its new state.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;

public interface LiveCourseDetailContract {
    interface View extends BaseViewI<LiveCourseDetailEntity> {
        // 免费报名成功
        void showBuyFeeResult();

        // 播放数据
        void onPlayCodeSuccess(PlayCodeInfoEntity entity);

        // 收藏结果
        void courseCollected(boolean success, String msg, boolean isCollect);
    }

    interface Presenter {
        void getLiveDetailData(long userId, int cId, int planId);

        void getClassroomLiveDetail(long userId, int cId, int planId);

        void createFreeOrder(String payType, String shopData, String orderForm);

        void getVideoPlayCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId, int planId);

        void collectCourse(int courseId);
    }
}
