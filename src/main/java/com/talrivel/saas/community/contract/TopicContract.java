package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.TopicEntity;

import java.util.List;

public interface TopicContract {
    interface View extends BaseViewI<TopicEntity> {

        void setTopic(boolean success, String msg, List<TopicEntity.EntityBean.ListBean> entity, boolean is_loadMore, boolean is_load_last);

    }

    interface Presenter {

        /**
         * Ids, topic type and token are Strings; the page result arrives in setTopic.
         */
        void getTopic(String token, String topClassId, String classId, String topicType, int page);


    }
}
