/*
 * Contract for the home page. There are six Presenter requests, and each has a View method of
 * matching name, such as getBanner with setBanner, that starts with a success flag and a message.
 * The View type is bound to HomeCourseEntity, while setCourse takes that entity's EntityBean.
 * setUnreadMessageCount carries an int named code and an isLogOut flag instead of plain data.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.HomeBannerEntity;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.entity.HomeLastPlayHistoryEntity;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;

import java.util.List;

public interface HomeContract {
    interface View extends BaseViewI<HomeCourseEntity> {
        // 轮播图
        void setBanner(boolean success, String msg, List<HomeBannerEntity.EntityBean> data);

        // 资讯公告和专业
        void setNoticeAndSubject(boolean success, String msg, HomeNoticeAndSubjectEntity data);

        // 首页课程
        void setCourse(boolean success, String msg, HomeCourseEntity.EntityBean data);

        // 免费直播
        void setFreeLive(boolean success, String msg, List<HomeFreeLiveEntity.EntityBean> data);

        // 最近学习
        void setLastPlayHistory(boolean success, String msg, HomeLastPlayHistoryEntity.EntityBean data);

        // 未读消息数，isLogOut 为账号在别处登录
        void setUnreadMessageCount(boolean success, String msg, int code, boolean isLogOut);
    }

    interface Presenter {
        void getBanner();

        void getNoticeAndSubject();

        void getCourse();

        void getFreeLive();

        void getUnreadMessageCount();

        void getLastPlayHistory();
    }
}
