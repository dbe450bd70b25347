/*
 * Contract with one argument-free request, queryAgentUserAccount. The View adds nothing to
 * BaseViewI and is typed to CheckAgentAccountEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CheckAgentAccountEntity;

/**
 * 结算账户契约类
 */
public interface PreSettlementAccountContract {
    interface View extends BaseViewI<CheckAgentAccountEntity> {
    }

    interface Presenter {
        // 查询已绑定的结算账户
        void queryAgentUserAccount();
    }
}
