/*
 * Contract for a paged gift card list and card activation. getGiftCardList takes a page number,
 * and the View gets one page of ListBean rows with hasNext. Both activationCard and
 * onActivationCard carry the card's list position.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.GiftCardEntity;

import java.util.List;

public interface GiftCardContract {
    interface View extends BaseViewI<GiftCardEntity> {
        // 礼品卡列表
        void setGiftCardList(boolean result, String msg, List<GiftCardEntity.EntityBean.ListBean> dataSource, boolean hasNext);

        // 激活结果
        void onActivationCard(boolean result, String msg, int position);
    }

    interface Presenter {
        void getGiftCardList(int page);

        void activationCard(int id, String code, String codePwd, int position);
    }
}
