/*
 * Declares the version check and the requests to fetch and close ads, with their view callbacks.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.AdsEntity;
import com.talrivel.saas.entity.SettingEntity;

public interface SettingContract {
    /**
     * checkedManually mirrors the isManual flag that checkVersion takes.
     */
    interface View extends BaseViewI<SettingEntity> {
        //app版本检测结果
        void versionChecked(boolean needUpdate, String updateMessage, String downloadUrl, boolean isMandatory, boolean checkedManually);

        /**
         * Has an empty default body, so views that show no ads can skip it.
         */
        default void showAds(AdsEntity.EntityBean adsEntity) {}
    }

    interface Presenter {
        //app版本检测
        void checkVersion(boolean isManual);

        void getAds(String mobileId);

        void closeAds(String id);
    }
}
