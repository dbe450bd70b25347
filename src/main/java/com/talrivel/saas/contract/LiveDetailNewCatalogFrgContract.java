/*
 * Contract for a live course catalog. getLiveCourseCatalog takes user, course and plan ids. The
 * View adds no methods to BaseViewI and is typed to LiveCourseDetailCatalogEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;

public interface LiveDetailNewCatalogFrgContract {
    interface View extends BaseViewI<LiveCourseDetailCatalogEntity> {
    }

    interface Presenter {
        // 直播课目录
        void getLiveCourseCatalog(long userId, int courseId, int planId);
    }
}
