/*
 * Sets up paged loading of community topics, filtered by order, recommendation, search text and
 * select type.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.TopicEntity;

import java.util.List;

public interface TopicContract {
    interface View extends BaseViewI<TopicEntity> {

        /**
         * needLogout arrives with each page result beside hasNextPage, as in ClassroomContract.
         */
        void setTopic(boolean success, String msg, List<TopicEntity.EntityBean.ListBean> entity, boolean hasNextPage, boolean needLogout);

    }

    interface Presenter {

        /**
         * The filters are Strings; the page result arrives in setTopic.
         */
        void getTopic(String orderType, String recommendType, String communitySearch, String selectType, int currentPage);


    }
}
