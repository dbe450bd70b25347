/*
 * Serves course detail data, course comments, free orders and course coupons to one view contract.
 * Every method resets ParameterUtils, puts its keys, signs the map, and passes the sign with the
 * map's timestamp to CourseDetailModel. Methods that send the user id read it from preferences
 * twice per call, once for the signed map and once as a model argument. Only getCourseDetail and
 * takeCourseCoupon show the loading view, and coupon failures and claim messages are shown as
 * toasts instead of view error callbacks.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.model.CourseDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;

/**
 * 课程详情页面和课程详情目录fragment是用同一个P
 */

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {

    private final CourseDetailModel courseDetailModel;
    /**
     * Used only to read the stored user id from preferences.
     */
    private final Context mContext;

    public CourseDetailPresenter(Context mContext) {
        courseDetailModel = new CourseDetailModel();
        this.mContext = mContext;
    }

    @Override
    public void getCourseDetail(String courseId, final int planId) {
        // The loading view is cleared only on success. A server rejection shows an error message,
        // and a thrown error switches to the retry view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("planId", String.valueOf(planId));
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseDetail("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), courseId, planId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showCourseDetailData(entity);
                mView.showContentView();
            }else{
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取课程详情信息:" + throwable.getMessage());
            mView.showRetryView();
        }));
    }

    @Override
    public void getCourseDetailFragment(String courseId, final int planId) {
        // Sends the same request as getCourseDetail but leaves the view state alone: no loading
        // view, no error display, and errors are only logged. A server rejection does nothing.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("planId", String.valueOf(planId));
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseDetail("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), courseId, planId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showCourseDetailData(entity);
            }
        }, throwable -> Log.e("zqerror", "获取课程详情信息:" + throwable.getMessage())));
    }

    @Override
    public void getCourseComment(String buyCourseId, String courseId, String catalogId, String currentPage) {
        // Parsed before any parameters are built, so a non-numeric currentPage throws
        // NumberFormatException here and no request is sent. The string itself is what gets signed
        // and sent, and the int goes to showCourseFeedBackData2.
        final int currentPage1 = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseComment("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), buyCourseId, courseId, catalogId, currentPage).subscribe(entity -> {
            // The content view is restored on every response, but a rejected response produces no
            // data callback.
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showCourseFeedBackData(entity);
                mView.showCourseFeedBackData2(entity, currentPage1);
            }
        }, throwable -> {
            // Errors call showCourseFeedBackData2Error as well as restoring the content view,
            // while a server rejection above calls neither error path.
            Log.e("zqerror", "获取课程反馈列表异常:" + throwable.getMessage());
            mView.showCourseFeedBackData2Error();
            mView.showContentView();
        }));
    }

    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm, final boolean showResult) {
        ParameterUtils.resetParams();
        // payType, shopData and orderForm are signed and sent as given; nothing is checked here.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.createFreeOrder("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), payType, shopData, orderForm).subscribe(entity -> {
            if (entity.isSuccess()) {
                // showResult is carried from the caller into showBuyFeeResult unchanged; both
                // rejection and a thrown error go to showDataError.
                mView.showBuyFeeResult(showResult);
            }else{
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError(throwable.getMessage())));
    }

    @Override
    public void getCourseCouponList(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseCouponList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), courseId).subscribe(courseCouponEntity -> {
            if (courseCouponEntity.isSuccess()) {
                // Coupon data goes to the view only on success; rejection and errors are shown as
                // short toasts, not through the view.
                mView.setCourseCoupon(courseCouponEntity.getEntity());
            } else {
                ToastUtil.showShort(courseCouponEntity.getMessage());
            }
        }, throwable -> ToastUtil.showShort(throwable.getMessage())));
    }

    @Override
    public void takeCourseCoupon(String couponIds) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("couponIds", couponIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.takeCourseCoupon("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), couponIds).subscribe(entity -> {
            // The loading view is cleared in both paths, and the server message is shown as a
            // toast whether the claim succeeds or not; only success also calls takeCouponSuccess.
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.takeCouponSuccess();
                ToastUtil.showShort(entity.getMessage());
            } else {
                ToastUtil.showShort(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "领取优惠券异常:" + throwable.getMessage());
            mView.showContentView();
            ToastUtil.showShort(throwable.getMessage());
        }));
    }
}
