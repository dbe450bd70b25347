/*
 * Runs two lookups for a scanning screen: tenant details for a scanned data key, and the bottom
 * navigation setup. Both reset the static ParameterUtils map, fill it and sign it, then pass the
 * sign and the map's timestamp to ScannerPlatformModel. Both restore the content view on every
 * outcome. Server failures appear as toasts rather than through the view.
 */
package com.talrivel.saas.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ScannerPlatformContract;
import com.talrivel.saas.model.ScannerPlatformModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * @描述：<扫一扫>
 */
public class ScannerPlatformPresenter extends BasePresenter<ScannerPlatformContract.View> implements ScannerPlatformContract.Presenter {

    private ScannerPlatformModel mModel;

    public ScannerPlatformPresenter() {
        mModel = new ScannerPlatformModel();
    }

    @Override
    public void getTenantInfo(String dataKey) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // Only dataKey is signed.
        ParameterUtils.putParams("dataKey", dataKey);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTenantInfo(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                dataKey)
                .subscribe(tenantInfoEntity -> {
                    mView.showContentView();
                    // On success the six tenant fields are unpacked from the entity and passed to
                    // the view one by one.
                    if (tenantInfoEntity.isSuccess()) {
                        mView.setTenantInfo(
                                tenantInfoEntity.getEntity().isIsValidity(),
                                tenantInfoEntity.getEntity().getSinkey(),
                                tenantInfoEntity.getEntity().getMobileDomain(),
                                tenantInfoEntity.getEntity().getShopName(),
                                tenantInfoEntity.getEntity().getId(),
                                tenantInfoEntity.getEntity().getLiveKey());
                    } else {
                        ToastUtil.showShort(tenantInfoEntity.getMessage());
                    }
                }, e -> {
                    mView.showContentView();
                    ToastUtil.showShort("系统异常，请稍后再试");
                    Log.i("wtf", "throwable：" + e.getMessage());
                }));
    }

    @Override
    public void getBottomNavigation() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // Called after the reset and before the map is read, for a request that sends no fields of
        // its own.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getBottomNavigation(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // type becomes an int only when it is non-empty and all digits, otherwise
                        // 2. For example, "3" gives 3, while "" or "a1" gives 2. A digit string
                        // beyond int range passes the check but makes Integer.parseInt throw.
                        mView.setBottomNavigation(
                                entity.getEntity().getContentMap(),
                                !TextUtils.isEmpty(entity.getEntity().getType()) && isNumeric(entity.getEntity().getType()) ?
                                        Integer.parseInt(entity.getEntity().getType()) : 2);
                    } else {
                        ToastUtil.show("导航异常：" + entity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, e -> {
                    mView.showContentView();
                    // Errors are only logged, with no toast, unlike in getTenantInfo.
                    Log.e("wtf", "获取底部导航:" + e.getMessage());
                }));
    }

    /**
     * 判断是否是数字
     */
    private boolean isNumeric(String type) {
        // The pattern allows zero digits, so an empty string matches; the isEmpty check before the
        // call is what rules it out. The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(type).matches();
    }
}
