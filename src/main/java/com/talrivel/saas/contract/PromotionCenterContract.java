/*
 * Contract for the promotion center. getPopularizeMainData takes a user id, and its summary
 * reaches setPopularizeMainData as a PublicEntity. extension takes a user id and a page number,
 * both as Strings. A page then ends in either setExtension or setExtensionError.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ExtensionEntity;
import com.talrivel.saas.entity.PromotionDataEntity;
import com.talrivel.saas.entity.PublicEntity;

/**
 * 推广中心契约类
 */
public interface PromotionCenterContract {
    interface View extends BaseViewI<PromotionDataEntity> {
        // 推广中心概要
        void setPopularizeMainData(PublicEntity publicEntity);

        // 可推广课程(一页)
        void setExtension(ExtensionEntity extensionEntity);

        // 可推广课程一页失败
        void setExtensionError(String errorMsg);
    }

    interface Presenter {
        void getPopularizeMainData(String userId);

        void extension(String userId, String currentPage);
    }
}
