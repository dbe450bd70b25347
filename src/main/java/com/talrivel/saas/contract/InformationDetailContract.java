/*
 * Contract that loads one information article by its int id. setInformationDetail receives the
 * recommended list together with the title, publish time, content and the share URL, summary and
 * image URL. These arrive as separate arguments, not as one entity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.InformationDetailEntity;

import java.util.List;

public interface InformationDetailContract {
    interface View extends BaseViewI<InformationDetailEntity> {
        // 资讯详情及推荐
        void setInformationDetail(boolean success, String errorMsg, List<InformationDetailEntity.EntityBean.RecommendListBean> recommendListBeans,
                                  String shareTitle, String publishTime, String content, String shareUrl, String shareSummary, String shareImageUrl);
    }

    interface Presenter {
        void getInformationDetail(int informationId);
    }
}
