/*
 * Handles the settings screen's version check and its advertisement popup. Each request resets the
 * shared static ParameterUtils store, puts its arguments, signs the map and passes the signature
 * and the map's timestamp to the model. Successful results go to the view. Server errors and
 * thrown exceptions are only logged, so the view is never told about a failure.
 */
package com.talrivel.saas.presenter;

import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SettingContract;
import com.talrivel.saas.model.SettingModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.VersionUtils;

import java.util.TreeMap;

/**
 * 设置页P层
 */
public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    private final SettingModel mModel;

    public SettingPresenter() {
        this.mModel = new SettingModel();
    }

    @Override
    public void checkVersion(boolean isManual) {
        ParameterUtils.resetParams();
        // The version check takes no arguments, so noParams follows the reset before the map is
        // read.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.checkVersion("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // An update is needed only when the server's version number is strictly
                        // greater than the installed one, after VersionUtils turns both version
                        // strings into numbers; equal versions give false.
                        boolean needUpdate = VersionUtils.getVersionNum(entity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName());
                        // The forced-update flag is true only for the exact string "on". isManual
                        // is passed back unchanged so the view can tell a user-started check from
                        // an automatic one.
                        mView.versionChecked(needUpdate, entity.getEntity().getAnDepict(), entity.getEntity().getAnUrl(), "on".equals(entity.getEntity().getIsMust()), isManual);
                    } else {
                        LogUtils.e("检查版本更新失败：" + entity.getMessage());
                    }
                }, throwable -> {
                    LogUtils.e("检查版本更新异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void getAds(String mobileId) {

        // A null or empty mobileId returns at once, with no request and no view call.
        if (TextUtils.isEmpty(mobileId)) {
            return;
        }

        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobileId", mobileId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getAds("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), mobileId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showAds(entity.getEntity());
                    } else {
                        LogUtils.e("获取广告失败：" + entity.getMessage());
                    }
                }, throwable -> {
                    LogUtils.e("获取广告异常：" + throwable.getMessage());
                }));
    }

    /**
     * Reports the ad with the given id as closed; the response message is only logged and the view
     * is not told.
     */
    @Override
    public void closeAds(String adsId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("popupSloganDetailId", adsId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.closeAds("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), adsId)
                .subscribe(publicEntity -> {
                    LogUtils.i("关闭广告：" + publicEntity.getMessage());
                }, throwable -> {
                    LogUtils.e("关闭广告异常：" + throwable.getMessage());
                }));
    }
}
