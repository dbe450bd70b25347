/*
 * Contract for binding a settlement account. saveOrUpdateAccount sends a mobile number, an account
 * type and the account itself. The View adds nothing to BaseViewI and is typed to PublicEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

/**
 * 绑定结算账户(微信/支付宝)契约类：applyResult 表示绑定成功
 */
public interface WeChatBindingContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void saveOrUpdateAccount(String mobile, String accountType, String account);
    }
}
