/*
 * Serves the course detail page. getCourseDetail and getCourseDetailFragment load the course,
 * taking a String course id and an int plan id. getCourseComment loads reviews page by page, with
 * the page number passed as a String. createFreeOrder enrols in a free course and reports only a
 * boolean through showBuyFeeResult. The two coupon methods list and claim course coupons. Reviews
 * reach the view in two forms, one of which carries its page number and has a paired error
 * callback.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayInfoEntity;

import java.util.List;

public interface CourseDetailContract {
    interface View extends BaseViewI<CourseDetailEntity> {
        // 课程详情
        void showCourseDetailData(CourseDetailEntity.DetailEntity entity);

        // 课程评价
        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity);

        // 课程评价（带页码）
        void showCourseFeedBackData2(CourseDetailEntity.FeedBackEntity entity, int page);

        void showCourseFeedBackData2Error();

        // 免费报名结果
        void showBuyFeeResult(boolean isSuccess);

        // 课程优惠券
        void setCourseCoupon(List<CourseCouponEntity.EntityBean> entityBeans);

        void takeCouponSuccess();

        void onPlayCodeSuccess(PlayInfoEntity entity);
    }

    interface Presenter {
        void getCourseDetail(String courseId, int planId);

        void getCourseDetailFragment(String courseId, int planId);

        void getCourseComment(String buyCourseId, String courseId, String catalogId, String currentPage);

        void createFreeOrder(String payType, String shopData, String orderForm, boolean showResult);

        void getCourseCouponList(String courseId);

        void takeCourseCoupon(String couponIds);
    }
}
