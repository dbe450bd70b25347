/*
 * Contract for applying as a promoter. getAgentUserCount and openAgentUser take no arguments. The
 * View adds no methods to BaseViewI, whose type argument is BaseBean<Integer>.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.BaseBean;

/**
 * 申请推广员契约类：showDataSuccess 收到推广员人数，applyResult 表示申请成功
 */
public interface PrePromotionCenterContract {
    interface View extends BaseViewI<BaseBean<Integer>> {
    }

    interface Presenter {
        // 推广员人数
        void getAgentUserCount();

        // 申请成为推广员
        void openAgentUser();
    }
}
