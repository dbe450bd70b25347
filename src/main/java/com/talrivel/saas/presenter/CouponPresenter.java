/*
 * Loads a paged coupon list filtered by type, sort and status, and a single coupon's usage
 * details. Each request resets and fills ParameterUtils, signs the resulting map and passes the
 * sign and its timestamp to CouponModel. The list call reports through setCouponList with a
 * hasNextPage flag, and the detail call through setCouponDetail with the caller's position passed
 * back.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CouponContract;
import com.talrivel.saas.model.CouponModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {

    private final CouponModel mModel;

    public CouponPresenter() {
        mModel = new CouponModel();
    }

    @Override
    public void getCouponList(String couponType, String sort, String status, int currentPage) {
        // Read from the application context with Constant.USERDEFAULTID as the fallback when no id
        // is stored. The same long goes into the signed map as text and to the model as a number.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // Only userId and currentPage are signed. couponType, sort and status go to the model
        // outside the sign.
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getCouponList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), sort, couponType, status, userId, currentPage).subscribe(entity -> {
            if (entity.isSuccess()) {
                // On success the list and hasNextPage come from the response entity; on rejection
                // or error the view gets a null list and false for hasNextPage.
                mView.setCouponList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setCouponList(false, entity.getMessage(), null, false);
            }
        }, throwable -> {
            mView.setCouponList(false, throwable.getMessage(), null, false);
            Log.e("demoError", "获取优惠券列表异常：" + throwable.getMessage());
        }));
    }

    /**
     * 获取优惠券详情
     */
    @Override
    public void getCouponDetail(int couponId, int position) {
        // The loading view is cleared in both the result and the error path.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("couponId", String.valueOf(couponId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getCouponDetail("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), couponId).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                // A successful but null or empty detail is reported as false with a fixed message
                // saying the coupon has no special usage requirements, so false here does not
                // always mean the request failed.
                if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
                    mView.setCouponDetail(false, "无特殊使用要求", null, position);
                } else {
                    mView.setCouponDetail(true, entity.getMessage(), entity.getEntity(), position);
                }
            } else {
                mView.setCouponDetail(false, entity.getMessage(), null, position);
            }
        }, throwable -> {
            mView.showContentView();
            mView.setCouponDetail(false, throwable.getMessage(), null, position);
            Log.e("demoError", "获取优惠券详情异常:" + throwable.getMessage());
        }));
    }
}
