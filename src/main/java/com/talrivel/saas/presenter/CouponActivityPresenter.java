/*
 * Loads the user's coupon list and claims coupons for the coupon screen. Each method shows the
 * loading view, reads the user id from preferences through the inherited context and signs the
 * parameters with ParameterUtils. It then restores the content view in both the result and the
 * error path before reporting to the view.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CouponActivityContract;
import com.talrivel.saas.model.CouponActivityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class CouponActivityPresenter extends BasePresenter<CouponActivityContract.View> implements CouponActivityContract.Presenter {

    private final CouponActivityModel mModel = new CouponActivityModel();

    @Override
    public void getCouponList() {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getUsersCouponList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                // A successful response with a null or empty list is reported as false with a
                // fixed no-coupons message, so the view only gets true together with a non-empty
                // list.
                if (entity.getEntity()==null||entity.getEntity().isEmpty()) {
                    mView.setCouponList(false, "暂无优惠卷",null);
                } else {
                    mView.setCouponList(true, entity.getMessage(), entity.getEntity());
                }
            } else {
                mView.setCouponList(false, entity.getMessage(), null);
            }
        }, throwable -> {
            mView.showContentView();
            mView.setCouponList(false, throwable.getMessage(), null);
            Log.e("demoError", "获取优惠卷列表异常：" + throwable.getMessage());
        }));
    }

    @Override
    public void takeCoupon(String couponIds, int position, boolean isDetailList) {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // couponIds is signed and sent as one string, exactly as the caller formats it.
        ParameterUtils.putParams("couponIds", couponIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.takeCourseCoupon("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, couponIds).subscribe(entity -> {
            mView.showContentView();
            // position is passed back so the view can update the claimed entry. On success
            // isDetailList is passed through; on server rejection and on error it is always false.
            if (entity.isSuccess()) {
                mView.onTakeCoupon(true, entity.getMessage(), position, isDetailList);
            } else {
                mView.onTakeCoupon(false, entity.getMessage(), position, false);
            }
        }, throwable -> {
            mView.showContentView();
            mView.onTakeCoupon(false, throwable.getMessage(), position, false);
            Log.e("demoError", "领取优惠卷异常：" + throwable.getMessage());
        }));
    }
}
