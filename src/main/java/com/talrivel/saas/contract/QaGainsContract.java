/*
 * Contract for Q&A earnings. getQaGainsList takes a page number and feeds setQaGainsList.
 * getQaGains takes no argument, and its success text goes to setQaGains.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.QaGainsEntity;

/**
 * 问答收益契约类
 */
public interface QaGainsContract {
    interface View extends BaseViewI<QaGainsEntity> {
        // 收益列表(一页)及总收益、可提取收益
        void setQaGainsList(QaGainsEntity.EntityBean entityBean);

        // 提取收益成功
        void setQaGains(String msg);
    }

    interface Presenter {
        void getQaGainsList(int currentPage);

        // 提取收益
        void getQaGains();
    }
}
