/*
 * Contract for information categories and their paged lists. getInformationType fetches the
 * categories for setInformationType. getInformationList fetches one page for a type id, and
 * setInformationList receives it with loadMore telling whether another page exists.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.entity.InformationTypeEntity;

import java.util.List;

public interface InformationListContract {
    interface View extends BaseViewI<InformationTypeEntity> {
        // 资讯分类
        void setInformationType(boolean typeLoadSuccess, String errorMsg, List<InformationTypeEntity.EntityBean> typeList);

        // 资讯列表，loadMore 为还有下一页
        void setInformationList(boolean loadSuccess, String errorMsg, List<InformationListEntity.EntityBean.ListBean> listBeans, boolean loadMore);
    }

    interface Presenter {
        void getInformationType();

        void getInformationList(int typeId, int currentPage);
    }
}
