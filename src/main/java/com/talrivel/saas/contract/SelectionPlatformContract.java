/*
 * Declares school (tenant) selection: lookup by phone, listing, choosing one by id, and an
 * optional bottom-navigation hook, each with its matching view callback.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;

import java.util.List;

public interface SelectionPlatformContract {
    /**
     * checkTenant reports only success, with no failure message.
     */
    interface View extends BaseViewI<SelectionPlatformEntity> {
        // 设置学校信息
        void setTenantInfo(boolean isSuccess, String failureCause, String schoolName, String schoolLogo, long schoolId, String schoolCode);
        // 学校选择
        void checkTenant(boolean isSuccess);

        /**
         * Does nothing unless overridden, like the presenter's empty default getBottomNavigation.
         */
        default void setBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> list, int version) {}

    }

    interface Presenter {
        // 获取学校信息
        void getTenantInfo(String phone);

        // 选择学校
        void checkTenant(long tenantId);

        // 获取学校列表
        void getTenantList();

        default void getBottomNavigation() {}
    }
}
